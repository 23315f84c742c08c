/*
 * Each run sets currentTimeView visible or invisible according to blinkOn and then flips the flag,
 * so successive runs alternate. INVISIBLE keeps the layout space, and a null view leaves the flag
 * unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityToggleRunnableAlt
    implements Runnable
{

    VisibilityToggleRunnableAlt(Audio52134 audio)
    {
        activity = audio;
    }

    // Blinks the view by switching its visibility on every run.
    @Override
    public final void run()
    {
        if(activity.currentTimeView != null)
        {
            if(activity.blinkOn)
                activity.currentTimeView.setVisibility(View.VISIBLE);
            else
                activity.currentTimeView.setVisibility(View.INVISIBLE);
            activity.blinkOn = !activity.blinkOn;
        }
    }

    final Audio52134 activity;
}

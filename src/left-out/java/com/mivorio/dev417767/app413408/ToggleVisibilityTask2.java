/*
 * Runnable that blinks the activity's indicator view, applying one visibility change per run.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class ToggleVisibilityTask2
        implements Runnable
{
    ToggleVisibilityTask2(PlaybackListActivity activity)
    {
        this.activity = activity;
    }

    // Flips the indicator between shown and hidden on each run.
    @Override
    public final void run()
    {
        if(activity.indicator != null)
        {
            // indicatorVisible holds the visibility to apply on this run: true shows the view,
            // then the flag turns false so the next run hides it. With no indicator, the flag
            // stays unchanged.
            if(activity.indicatorVisible)
                activity.indicator.setVisibility(View.VISIBLE);
            else
            	activity.indicator.setVisibility(View.INVISIBLE);
            activity.indicatorVisible = !activity.indicatorVisible;
        }
    }

    final PlaybackListActivity activity;
}

/*
 * Each run sets blinkView's visibility from blinkVisible and then flips the flag, so repeated runs
 * alternate between visible and invisible.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class SecondaryBlinkRunnable implements Runnable
{
    final Audio52090 activity;

    SecondaryBlinkRunnable(Audio52090 activity)
    {
        this.activity = activity;
    }




    @Override
    public void run()
    {
        // A null blinkView skips everything, so the flag keeps its value.
        if (activity.blinkView != null)
        {
            if (activity.blinkVisible)
            {
                activity.blinkView.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.blinkView.setVisibility(View.INVISIBLE);
            }

            activity.blinkVisible = !activity.blinkVisible;
        }
    }
}

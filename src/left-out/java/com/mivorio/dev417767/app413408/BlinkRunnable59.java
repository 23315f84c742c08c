/*
 * Each run applies the current blinkVisible value to blinkView's visibility and then flips the
 * flag, so successive runs alternate between shown and hidden.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable59 implements Runnable
{
    final Audio52089 activity;

    BlinkRunnable59(Audio52089 activity)
    {
        this.activity = activity;
    }




    @Override
    public void run()
    {
        // With no blinkView nothing changes, not even the flag.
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

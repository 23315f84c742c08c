/*
 * Flips the activity's blink view between visible and invisible each time it runs, so posting it
 * repeatedly makes the view blink. It does nothing while the view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Toggles the visibility of the blinking view on each run.
 */
final class BlinkRunnable54 implements Runnable
{

    final Audio52069 activity;

    BlinkRunnable54(final Audio52069 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (this.activity.blinkView != null)
        {
            if (this.activity.blinkHidden)
            {
                this.activity.blinkView.setVisibility(View.VISIBLE);
            }
            else
            {
                this.activity.blinkView.setVisibility(View.INVISIBLE);
            }

            // The flag flips only when a view exists, so the next run applies the opposite
            // visibility.
            this.activity.blinkHidden = !this.activity.blinkHidden;
        }
    }
}

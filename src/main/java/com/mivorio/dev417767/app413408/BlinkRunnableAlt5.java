/*
 * Each run sets the owner's current-time view visible or invisible from blinkOn and then inverts
 * blinkOn, so repeated runs make the time flash.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

/**
 * Blinks the current-time view, using blinkOn as the toggle flag.
 */
final class BlinkRunnableAlt5 implements Runnable
{
    final Audio52398 owner;

    BlinkRunnableAlt5(Audio52398 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if(this.owner.currentTimeView != null)
        {
            if(this.owner.blinkOn)
            {
                this.owner.currentTimeView.setVisibility(View.VISIBLE);
            }
            else
            {
                this.owner.currentTimeView.setVisibility(View.INVISIBLE);
            }

            // Trace: blinkOn false hides the view and becomes true, so the next run shows it
            // again; with no view the flag stays as it is.
            this.owner.blinkOn = !this.owner.blinkOn;
        }
    }
}

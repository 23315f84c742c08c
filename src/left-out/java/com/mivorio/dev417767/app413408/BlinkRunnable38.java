/*
 * Makes the owner's blink view alternate between visible and hidden, one step per run, keeping the
 * next phase in the owner's blinkVisible flag.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable38 implements Runnable
{
    final Audio52393 owner;

    BlinkRunnable38(Audio52393 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if(this.owner.blinkView != null)
        {
            if(this.owner.blinkVisible)
            {
                this.owner.blinkView.setVisibility(View.VISIBLE);
            }
            else
            {
                this.owner.blinkView.setVisibility(View.INVISIBLE);
            }

            // Example: with the flag true the view is shown and the flag turns false, so the next
            // run hides it; a null view leaves the flag unchanged.
            this.owner.blinkVisible = !this.owner.blinkVisible;
        }
    }
}

/*
 * Toggles the owner's blinkView on each run, visible when blinkVisible is true and invisible
 * otherwise, then inverts the flag; it does nothing while the view is null.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable40
    implements Runnable
{

    BlinkRunnable40(Audio52893 activity)
    {
        super();
        owner = activity;
    }

    public final void run()
    {
        if(owner.blinkView != null)
        {
            if(owner.blinkVisible)
                owner.blinkView.setVisibility(0);
            else
                owner.blinkView.setVisibility(4);
            owner.blinkVisible = !owner.blinkVisible;
        }
    }

    final Audio52893 owner;
}

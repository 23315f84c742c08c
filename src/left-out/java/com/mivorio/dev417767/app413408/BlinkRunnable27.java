/*
 * Each run applies the owner's blinkShowNext flag to blinkView and then inverts the flag, so
 * repeated runs alternate visible and invisible.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable27
    implements Runnable
{
    final Audio52302 owner;

    BlinkRunnable27(Audio52302 outer)
    {
        owner = outer;
    }
    public void run()
    {
        if (owner.blinkView != null)
        {
            if (owner.blinkShowNext)
            {
                owner.blinkView.setVisibility(View.VISIBLE);
            } else
            {
                owner.blinkView.setVisibility(View.INVISIBLE);
            }
            // The flag flips only when a view exists, so a null view leaves the next state
            // unchanged.
            owner.blinkShowNext = !owner.blinkShowNext;
        }
    }
}

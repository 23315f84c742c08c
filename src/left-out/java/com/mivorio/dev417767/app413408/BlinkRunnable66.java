/*
 * Flips a blink indicator on an Audio52106 owner: each run sets blinkView to VISIBLE or INVISIBLE
 * from blinkVisible, then inverts the flag for the next run.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable66 implements Runnable
{
    final Audio52106 owner;

    public final void run()
    {
        // With no blinkView the flag is left as it is.
        if(owner.blinkView != null)
        {
            if(owner.blinkVisible)
                owner.blinkView.setVisibility(View.VISIBLE);
            else
                owner.blinkView.setVisibility(View.INVISIBLE);
            Audio52106 audio52106 = owner;
            boolean nextVisible;
            if(!owner.blinkVisible)
                nextVisible = true;
            else
                nextVisible = false;
            audio52106.blinkVisible = nextVisible;
        }
    }

    BlinkRunnable66(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}

/*
 * Alternates a blink indicator on an Audio52107 owner. Each run shows or hides blinkView according
 * to blinkVisible, then inverts the flag, so repeated runs make it flash.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class StreamBlinkRunnable8 implements Runnable
{
    final Audio52107 owner;

    public final void run()
    {
        // A null blinkView makes the run do nothing, and the flag stays unchanged.
        if(owner.blinkView != null)
        {
            if(owner.blinkVisible)
                owner.blinkView.setVisibility(View.VISIBLE);
            else
                owner.blinkView.setVisibility(View.INVISIBLE);
            Audio52107 audio52107 = owner;
            boolean nextVisible;
            if(!owner.blinkVisible)
                nextVisible = true;
            else
                nextVisible = false;
            audio52107.blinkVisible = nextVisible;
        }
    }

    StreamBlinkRunnable8(Audio52107 audio52107)
    {
        owner = audio52107;
    }
}

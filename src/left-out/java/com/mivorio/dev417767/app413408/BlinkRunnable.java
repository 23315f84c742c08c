/*
 * Toggles the parent's blinkView on each run, applying blinkVisible as the next state and then
 * flipping it; a null view leaves the flag unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable implements Runnable
{
    final Audio52112 audio;

    BlinkRunnable(Audio52112 parent)
    {
    	audio = parent;
    }

	@Override
	public void run() 
	{
        if (audio.blinkView != null)
        {
	        if (audio.blinkVisible)
	        	audio.blinkView.setVisibility(View.VISIBLE);
	        else
	        	audio.blinkView.setVisibility(View.INVISIBLE);

	        audio.blinkVisible = !audio.blinkVisible;
        }
	}
}

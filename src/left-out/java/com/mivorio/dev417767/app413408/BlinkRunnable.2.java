/*
 * Each run shows the blink view if blinkVisible is set, else hides it with INVISIBLE (4), which
 * keeps its layout space, then flips the flag.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable implements Runnable {
	final Audio52115 audio;

	public final void run()
	{
		if(audio.blinkView != null) {
			if(audio.blinkVisible)
				audio.blinkView.setVisibility(0);
			else
				audio.blinkView.setVisibility(4);
			audio.blinkVisible = !audio.blinkVisible;
		}
	}

	BlinkRunnable(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}

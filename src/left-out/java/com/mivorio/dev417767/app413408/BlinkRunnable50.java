/*
 * Each run shows or hides the screen's blink view and flips showBlinkView, so the next run does
 * the opposite. Nothing happens when there is no view.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable50 implements Runnable
{
	final Audio57217 audio;
	
	BlinkRunnable50(Audio57217 outer)
	{
		audio = outer;
	}

	public final void run()
	{
		if (audio.blinkView != null)
		{
			if (audio.showBlinkView) audio.blinkView.setVisibility(View.VISIBLE);
			else audio.blinkView.setVisibility(View.INVISIBLE);

			audio.showBlinkView = !audio.showBlinkView;
		}
	}
}

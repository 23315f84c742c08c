/*
 * Makes the current-time view blink. Each run shows or hides it according to blinkOn and then
 * flips the flag, so repeated posting alternates visibility. Without a view nothing happens.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class StreamBlinkRunnable4 implements Runnable {
	final Audio52338 audio;

	StreamBlinkRunnable4(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public final void run() {
		if (audio.timeCurrentView != null) {
			if (audio.blinkOn) {
				audio.timeCurrentView.setVisibility(View.VISIBLE);
			} else {
				audio.timeCurrentView.setVisibility(View.INVISIBLE);
			}
			audio.blinkOn = !audio.blinkOn;
		}
	}
}

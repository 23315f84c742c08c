/*
 * Flips the current-time view between shown and hidden on each run, which produces a blink when
 * the runnable is posted repeatedly.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable implements Runnable {

	final Audio52388 audio;

	BlinkRunnable(Audio52388 audio) {
		this.audio = audio;
	}

	@Override
	public void run() {
		if (audio.timeCurrentView != null) {
			if (audio.blinkVisible) {
				audio.timeCurrentView.setVisibility(View.VISIBLE);
			} else {
				audio.timeCurrentView.setVisibility(View.INVISIBLE);
			}
			// The flag is flipped after it is applied, so the next run shows the opposite state.
			audio.blinkVisible = !audio.blinkVisible;
		}
	}

}

/*
 * Toggles the blink view. Each run shows it if blinkOn is set and hides it otherwise, then flips
 * the flag, so successive runs alternate.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable65 implements Runnable {
	final Audio52105 activity;

	BlinkRunnable65(Audio52105 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.blinkView != null) {
			if (activity.blinkOn) {
				activity.blinkView.setVisibility(View.VISIBLE);
			}
			else {
				activity.blinkView.setVisibility(View.INVISIBLE);
			}
			activity.blinkOn = !activity.blinkOn;
		}
	}
}

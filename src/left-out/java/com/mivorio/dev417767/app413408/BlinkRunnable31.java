/*
 * Toggles the activity's blinkView on each run: it applies the current blinkVisible value and then
 * flips it, and does nothing while blinkView is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable31 implements Runnable {
	final Audio52314 activity;
	
	BlinkRunnable31(Audio52314 activity) {
		this.activity = activity;
	}
	
	public final void run() {
		if (this.activity.blinkView != null) {
			if (this.activity.blinkVisible) {
				this.activity.blinkView.setVisibility(View.VISIBLE);
			} else {
				this.activity.blinkView.setVisibility(View.INVISIBLE);
			}
			this.activity.blinkVisible = !this.activity.blinkVisible;
		}
	}
}

/*
 * Flips the owner's current-time view between visible and invisible on each run, so posting it
 * repeatedly makes the time blink; nothing happens while the view is null.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class BlinkRunnable33 implements Runnable {
	final Audio52327 owner;

	BlinkRunnable33(Audio52327 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.currentTimeView != null) {
			if (owner.blinkOn) {
				owner.currentTimeView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the layout space.
				owner.currentTimeView.setVisibility(View.INVISIBLE);
			}
			owner.blinkOn = !owner.blinkOn;
		}
	}
}

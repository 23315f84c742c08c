/*
 * Toggles the owner's current-time view between visible (0) and invisible (4) on each run, so
 * posting it repeatedly makes the time blink; nothing happens while the view is null.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnableB implements Runnable {
	final Audio52328 owner;

	BlinkRunnableB(Audio52328 audio52328) {
		owner = audio52328;
	}

	@Override
	public final void run() {
		if (owner.currentTimeView != null) {
			if (owner.currentTimeVisible) {
				owner.currentTimeView.setVisibility(0);
			} else {
				owner.currentTimeView.setVisibility(4);
			}
			owner.currentTimeVisible = !owner.currentTimeVisible;
		}
	}
}

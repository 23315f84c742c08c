/*
 * Each run shows the current-time view (0 is VISIBLE) or hides it (4 is INVISIBLE) according to
 * pendingAction, then flips the flag, so repeated runs blink it. Without a view nothing changes.
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable36 implements Runnable {
	final Audio52337 audio;

	BlinkRunnable36(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void run() {
		if (audio.timeCurrentView != null) {
			if (audio.pendingAction) {
				audio.timeCurrentView.setVisibility(0);
			} else {
				audio.timeCurrentView.setVisibility(4);
			}
			audio.pendingAction = !audio.pendingAction;
		}
	}
}

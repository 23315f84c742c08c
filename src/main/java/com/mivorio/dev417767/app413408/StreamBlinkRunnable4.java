package com.mivorio.dev417767.app413408;

/**
 * Each run flips the current-time view between visible (0) and invisible (4).
 */
final class StreamBlinkRunnable4 implements Runnable {
	final Audio52338 audio;

	StreamBlinkRunnable4(Audio52338 audio) {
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
			// The flag is toggled only while the view exists.
			audio.pendingAction = !audio.pendingAction;
		}
	}
}

/*
 * Scrolls the given view to x 0 and to the saved trackInfoScrollY, which is read when the runnable
 * runs rather than when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class TrackInfoScrollRunnable implements Runnable {

	final Audio52338 audio;
	final ScrollView scrollView;

	TrackInfoScrollRunnable(Audio52338 audio, ScrollView scrollView) {
		this.audio = audio;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.scrollTo(0, audio.trackInfoScrollY);
	}

}

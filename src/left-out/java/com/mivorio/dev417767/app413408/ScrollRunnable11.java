/*
 * Restores the track-info scroll position by scrolling the given view to trackInfoScrollY at x 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable11 implements Runnable {
	final Audio52337 audio;
	final ScrollView scrollView;

	ScrollRunnable11(Audio52337 audio, ScrollView scrollView) {
		this.audio = audio;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		scrollView.scrollTo(0, audio.trackInfoScrollY);
	}
}

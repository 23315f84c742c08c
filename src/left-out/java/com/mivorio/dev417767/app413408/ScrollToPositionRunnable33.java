/*
 * Restores a ScrollView's vertical offset from the shared scrollPosition field when the view runs
 * this runnable.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable33 implements Runnable {
	final Audio52069 audio;
	final ScrollView scrollView;
	
	ScrollToPositionRunnable33(Audio52069 audio, ScrollView view) {
		this.audio = audio;
		this.scrollView = view;
	}
	
	@Override
	public final void run() {
		// scrollPosition is read when run() executes, not at construction; x is always 0.
		scrollView.scrollTo(0, audio.scrollPosition);
	}
}

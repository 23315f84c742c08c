/*
 * Scrolls the given ScrollView to x 0 and y audio.scrollPosition, with the position read when run
 * executes rather than when posted.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable5 implements Runnable {
	final Audio52292 audio;
	final ScrollView view;
	
	ScrollRunnable5(final Audio52292 audio, final ScrollView view) {
		this.audio = audio;
		this.view = view;
	}
	
	@Override
	public void run() {
		view.scrollTo(0, audio.scrollPosition);
	}
}

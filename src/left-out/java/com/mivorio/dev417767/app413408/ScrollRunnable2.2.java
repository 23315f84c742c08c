/*
 * Scrolls the given scroll view to x 0 and to the vertical offset held in the activity's
 * trackInfoScrollY at the moment it runs.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable2 implements Runnable {

	final Audio52388 audio;
	final ScrollView scrollView;

	ScrollRunnable2(Audio52388 audio, ScrollView scrollView) {
		this.audio = audio;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.scrollTo(0, audio.trackInfoScrollY);
	}

}

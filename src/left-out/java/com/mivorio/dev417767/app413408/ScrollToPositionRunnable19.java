/*
 * Scrolls the given ScrollView to the vertical offset held in the activity's infoScrollY at the
 * moment the runnable runs, keeping x at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable19 implements Runnable {
	final Audio52314 audio;
	final ScrollView scrollView;
	
	ScrollToPositionRunnable19(Audio52314 activity, ScrollView scroll) {
		this.audio = activity;
		this.scrollView = scroll;
	}
	
	public final void run() {
		this.scrollView.scrollTo(0, this.audio.infoScrollY);
	}
}

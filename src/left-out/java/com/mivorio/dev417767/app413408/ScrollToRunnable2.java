/*
 * Scrolls the given ScrollView to the activity's scrollPosition, read when run rather than when
 * built, with horizontal offset 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable2 implements Runnable {
	private final Audio52126 activity;
	private final ScrollView scrollView;
	
	ScrollToRunnable2(Audio52126 activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}
	
	public void run() {
		scrollView.scrollTo(0, activity.scrollPosition);
	}
}

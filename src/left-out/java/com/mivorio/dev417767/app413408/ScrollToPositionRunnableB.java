/*
 * Scrolls the given ScrollView vertically to the activity's scrollY, which is read when run rather
 * than when constructed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnableB implements Runnable {

	ScrollToPositionRunnableB(Audio52103 activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}
	
	public void run() {
		scrollView.scrollTo(0, activity.scrollY);
	}

	final Audio52103 activity;
	final ScrollView scrollView;
}

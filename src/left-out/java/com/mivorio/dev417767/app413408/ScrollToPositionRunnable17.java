/*
 * Scrolls the given ScrollView vertically to Audio52305's infoScrollY value each time it runs,
 * with the horizontal offset fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable17 implements Runnable {
	final Audio52305 activity;
	final ScrollView scrollView;

	ScrollToPositionRunnable17(Audio52305 activity,
			ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.scrollTo(0, activity.infoScrollY);
	}
}

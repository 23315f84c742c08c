/*
 * Scrolls the given ScrollView vertically to the activity's scrollPosition, reading that value
 * when run is called rather than when the object is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable35 implements Runnable {

	private final Audio52079 activity;
	private final ScrollView scrollView;

	ScrollToPositionRunnable35(final Audio52079 activity,
			final ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.scrollTo(0, activity.scrollPosition);
	}
}

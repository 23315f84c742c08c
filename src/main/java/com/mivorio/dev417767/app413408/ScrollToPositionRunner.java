/*
 * Scrolls the given scroll view to horizontal offset 0 and to the activity's trackInfoScrollY. The
 * offset is read when the runnable runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunner implements Runnable {

	ScrollToPositionRunner(Audio52398 activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.scrollTo(0, activity.trackInfoScrollY);
	}

	private final Audio52398 activity;
	private final ScrollView scrollView;
}

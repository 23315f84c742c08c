/*
 * Scrolls the given view to the activity's scrollOffset, read when run rather than when built,
 * with x fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToLastPosition104 implements Runnable {
	final Audio52104 activity;
	final ScrollView scrollView;

	ScrollToLastPosition104(Audio52104 activity, ScrollView scrollView) {
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		scrollView.scrollTo(0, activity.scrollOffset);
	}
}

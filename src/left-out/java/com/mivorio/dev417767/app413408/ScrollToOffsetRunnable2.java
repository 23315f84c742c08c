package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

/**
 * Scrolls the view to the activity's saved scroll position.
 *
 */
final class ScrollToOffsetRunnable2 implements Runnable {
	final ScrollView scrollView;
	final Audio52155 activity;

	ScrollToOffsetRunnable2(Audio52155 audio52155, ScrollView view) {
		this.activity = audio52155;
		this.scrollView = view;
	}

	/**
	 * Restores the stored vertical offset, with horizontal scroll fixed at 0.
	 */
	@Override
	public final void run() {
		this.scrollView.scrollTo(0, this.activity.scrollPosition);
	}
}

/*
 * Scrolls a ScrollView to x 0 and y activity.scrollPosition; the offset is read when the runnable
 * runs, not when it is created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable25 implements Runnable {
	final ScrollView scrollView;
	final AudioActivity activity;

	ScrollToPositionRunnable25(AudioActivity audioactivity, ScrollView scrollview) {
		super();
		activity = audioactivity;
		scrollView = scrollview;
	}

	public final void run() {
		scrollView.scrollTo(0, activity.scrollPosition);
	}
}

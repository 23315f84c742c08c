/*
 * Scrolls the given scroll view to x 0 and the activity's saved track-info offset, which is the
 * top only when trackInfoScrollY is 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {

	final Audio52389 activity;
	final ScrollView scrollView;

	ScrollToTopRunnable(Audio52389 audio52389, ScrollView scrollView2)
	{
		activity = audio52389;
		scrollView = scrollView2;
	}

	@Override
	public final void run()
	{
		scrollView.scrollTo(0, activity.trackInfoScrollY);
	}

}

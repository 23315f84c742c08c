/*
 * Scrolls the given ScrollView vertically to the activity's scrollPosition. The value is read when
 * the runnable runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable23 implements Runnable
{
	final Audio52894 activity;

	final ScrollView scrollView;

	ScrollToPositionRunnable23(Audio52894 audio, ScrollView scrollview)
	{
		activity = audio;
		scrollView = scrollview;
	}

	public final void run()
	{
		scrollView.scrollTo(0, activity.scrollPosition);
	}
}

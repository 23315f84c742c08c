/*
 * Scrolls the given ScrollView to the activity's scrollPosition, read when the runnable runs and
 * not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable30 implements Runnable
{
	final ScrollView view;
	final AudioListActivity2 activity;

	ScrollToPositionRunnable30(AudioListActivity2 act, ScrollView scrollview)
	{
		activity = act;
		view = scrollview;
	}

	@Override
	public final void run()
	{
		view.scrollTo(0, activity.scrollPosition);
	}
}

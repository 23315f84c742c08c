/*
 * Scrolls the given ScrollView to the activity's saved vertical scrollPosition, which is read when
 * run executes rather than when the runnable is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable37 implements Runnable
{
	final ScrollView scrollView;
	final Audio52097 activity;

	ScrollToPositionRunnable37(Audio52097 audiolib, ScrollView scrollview)
	{
		activity = audiolib;
		scrollView = scrollview;
	}
	
	public final void run()
	{
		scrollView.scrollTo(0, activity.scrollPosition);
	}
}

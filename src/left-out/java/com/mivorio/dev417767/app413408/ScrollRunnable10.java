/*
 * Scrolls the given ScrollView to the activity's saved scrollY at x 0, reading the value when it
 * runs rather than when it is posted.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

@SuppressWarnings({"rawtypes", "unchecked"})
final class ScrollRunnable10 implements Runnable
{
	final Audio52330 activity;
	final ScrollView scrollView;
	
	ScrollRunnable10(Audio52330 activity, ScrollView scrollView)
	{
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public final void run()
	{
		scrollView.scrollTo(0, activity.scrollY);
	}
}

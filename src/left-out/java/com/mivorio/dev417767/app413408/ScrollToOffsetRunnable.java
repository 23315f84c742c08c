/*
 * Scrolls the given view to the activity's stored vertical offset with x fixed at 0; the offset is
 * read when it runs, not when it is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToOffsetRunnable implements Runnable
{
	final Audio52120 activity;
	final ScrollView scrollView;

	ScrollToOffsetRunnable(Audio52120 activity, ScrollView scrollView)
	{
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public void run()
	{
		scrollView.scrollTo(0, activity.infoScrollY);
	}
}

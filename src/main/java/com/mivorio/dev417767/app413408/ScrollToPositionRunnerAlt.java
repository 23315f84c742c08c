/*
 * Scrolls the given scroll view to horizontal offset 0 and to the Audio52892 activity's
 * trackInfoScrollY, which is read at run time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnerAlt
	implements Runnable
{
	ScrollToPositionRunnerAlt(Audio52892 activity, ScrollView scrollView)
	{
		this.activity = activity;
		this.scrollView = scrollView;
	}

	public final void run()
	{
		scrollView.scrollTo(0, activity.trackInfoScrollY);
	}

	private final Audio52892 activity;
	private final ScrollView scrollView;
}

/*
 * Scrolls the given view to the left edge and to the vertical offset in the Audio52134 activity's
 * trackInfoScrollY, read at run time.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable5
implements Runnable
{
 ScrollToPositionRunnable5(final Audio52134 activity, final ScrollView view)
 {
						this.activity = activity;
						scrollView = view;
 }
	public final void run()
	{
		scrollView.scrollTo(0, activity.trackInfoScrollY);
	}

final Audio52134 activity;
final ScrollView scrollView;
}

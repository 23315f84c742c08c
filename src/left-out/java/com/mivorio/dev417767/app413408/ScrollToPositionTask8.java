/*
 * Scrolls the given ScrollView to Audio52075's stored trackInfoScrollY, with the horizontal offset
 * fixed at zero.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask8 implements Runnable
{
	final ScrollView view;
	final Audio52075 activity;

	ScrollToPositionTask8( Audio52075 activity, ScrollView view )
	{
		this.activity = activity;
		this.view = view;
	}

	public final void run()
	{
		view.scrollTo( 0, activity.trackInfoScrollY );
	}
}

/*
 * Scrolls the ScrollView vertically to activity.scrollPosition, reading that field when run rather
 * than when the runnable is built.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable20 implements Runnable
{
	final Audio52085 activity;
	final ScrollView scrollView;
	
	ScrollRunnable20(Audio52085 activity, ScrollView view)
	{
		this.activity = activity;
		this.scrollView = view;
	}
	
	@Override
	public final void run()
	{
		scrollView.scrollTo(0, activity.scrollPosition);
	}
}

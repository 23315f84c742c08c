/*
 * When run, scrolls the given ScrollView to the activity's saved scrollY, with the horizontal
 * offset fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable4 implements Runnable
{
	final Audio52160 activity;
	final ScrollView scrollView;

	ScrollRunnable4(Audio52160 ba, ScrollView pane)
	{
		activity = ba;
		scrollView = pane;
	}

	@Override
	public void run()
	{
		scrollView.scrollTo(0, activity.scrollY);
	}
}

/*
 * Scrolls the given ScrollView to the activity's stored metadataScrollY offset, with the
 * horizontal position always set to zero.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class Audio57212ScrollRunnable implements Runnable
{
	final ScrollView scrollView;
	final Audio57212 activity;

	Audio57212ScrollRunnable(Audio57212 activity, ScrollView scrollView)
	{
		this.activity = activity;
		this.scrollView = scrollView;
	}

	@Override
	public final void run()
	{
		scrollView.scrollTo(0, activity.metadataScrollY);
	}
}

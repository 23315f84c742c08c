/*
 * Runnable that scrolls the given view back to the activity's saved infoScrollY offset, with
 * horizontal offset 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class PlayerScrollRunnable implements Runnable
{
	final Audio57225 activity;
	final ScrollView 
		scrollView;
	PlayerScrollRunnable(Audio57225 activity, ScrollView scrollView) 
	{
		this.activity = activity;
		this.scrollView = scrollView;
	}
	public final void run() 
	{ 
		scrollView.scrollTo(0, activity.infoScrollY);
	}
}

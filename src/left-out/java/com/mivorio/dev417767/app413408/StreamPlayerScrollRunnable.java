/*
 * Runnable that scrolls the given view to the activity's saved infoScrollY, with horizontal offset
 * 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class StreamPlayerScrollRunnable implements Runnable
{
	final Audio57226 activity;
	final ScrollView 
		mScroll;
	StreamPlayerScrollRunnable(Audio57226 activity, ScrollView scroll) 
	{
		this.activity = activity;
		mScroll = scroll;
	}
	public final void run() 
	{ 
		mScroll.scrollTo(0, activity.infoScrollY);
	}
}

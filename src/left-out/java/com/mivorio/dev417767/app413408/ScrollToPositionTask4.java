/*
 * Scrolls the given ScrollView back to the vertical offset the activity saved in infoScrollY, at
 * horizontal position 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionTask4 implements Runnable 
{
	final Audio52321 activity;
	final ScrollView scrollView;
	
	ScrollToPositionTask4(Audio52321 audiocore52542, ScrollView scrollview) {
		super();
		this.activity = audiocore52542;
		this.scrollView = scrollview;
	}

	@Override
	public final void run() 
	{
		  // infoScrollY is read when the task runs, not when it is built.
		  this.scrollView.scrollTo(0, activity.infoScrollY);
	}
}

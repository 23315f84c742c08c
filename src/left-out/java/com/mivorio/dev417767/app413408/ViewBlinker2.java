/*
 * Each run sets Audio52319's blinkView to match blinkVisible, then inverts the flag, so repeated
 * runs alternate; without a view nothing changes.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ViewBlinker2 implements Runnable {
	final Audio52319 activity;
	
	ViewBlinker2(Audio52319 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public final void run()
	{
		if (activity.blinkView != null)
		{
			if (activity.blinkVisible)
			{
				activity.blinkView.setVisibility(ScrollView.VISIBLE);
			}
			else
			{
				activity.blinkView.setVisibility(ScrollView.INVISIBLE);
			}
			
			activity.blinkVisible = !activity.blinkVisible;
		}
	}
}

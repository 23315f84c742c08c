/*
 * Each run sets Audio52318's blinkView to match blinkVisible, then inverts the flag, so repeated
 * runs alternate visible and invisible. Without a view the flag stays unchanged.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ViewBlinker implements Runnable {
	final Audio52318 activity;
	
	ViewBlinker(Audio52318 a)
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
};

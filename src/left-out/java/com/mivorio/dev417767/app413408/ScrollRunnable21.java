/*
 * Scrolls the given ScrollView down to the activity's stored trackInfoScrollY, with the horizontal
 * offset held at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable21
    implements Runnable
{
    final Audio52092 activity;
    final ScrollView scrollView;
    
    ScrollRunnable21(Audio52092 activity, ScrollView scrollView)
    {
	this.activity = activity;
	this.scrollView = scrollView;
    }
    
    public final void run()
    {
        scrollView.scrollTo(0, activity.trackInfoScrollY);
    }
}

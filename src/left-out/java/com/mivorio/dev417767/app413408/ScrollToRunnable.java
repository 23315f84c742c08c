/*
 * Scrolls the given ScrollView to the parent's scrollY as it stands when the runnable executes,
 * with x fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToRunnable implements Runnable
{
    final Audio52112 audio;
    final ScrollView view;

    ScrollToRunnable(Audio52112 parent, ScrollView scroller)
    {
    	audio = parent;
    	view = scroller;
    }

	@Override
	public void run() 
	{
	    view.scrollTo(0, audio.scrollY);
	}
}

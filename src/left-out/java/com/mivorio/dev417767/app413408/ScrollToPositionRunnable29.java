/*
 * Scrolls the view to x 0 and the screen's scrollPosition, read at run time rather than when the
 * runnable was created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable29 implements Runnable
{
	final Audio57217 audio;
	final ScrollView scrollView;
	
	ScrollToPositionRunnable29(Audio57217 outer, ScrollView view)
	{
		audio = outer;
		scrollView = view;
	}

	public final void run()
	{
		scrollView.scrollTo(0, audio.scrollPosition);
	}
}

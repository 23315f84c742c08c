/*
 * Scrolls the given scroll view to the vertical offset in infoScrollY, with x fixed at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollToPositionRunnable implements Runnable {
	final Audio52115 audio;
	final ScrollView scrollView;

	public final void run()
	{
		scrollView.scrollTo(0, audio.infoScrollY);
	}

	ScrollToPositionRunnable(Audio52115 audio52115, ScrollView scrollview)
	{
		audio = audio52115;
		scrollView = scrollview;
	}
}

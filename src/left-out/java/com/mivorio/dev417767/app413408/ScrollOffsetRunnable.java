/*
 * Scrolls the given ScrollView to the activity's scrollOffset, read when run, with the horizontal
 * position held at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollOffsetRunnable
	implements Runnable
{
	final Audio52073 audio;
	final ScrollView scrollView;

	ScrollOffsetRunnable(Audio52073 audio, ScrollView scrollView)
	{
		this.audio = audio;
		this.scrollView = scrollView;
	}

	public final void run()
	{
		scrollView.scrollTo(0, audio.scrollOffset);
	}
}

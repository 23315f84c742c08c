/*
 * Moves the stored ScrollView vertically to trackInfoScrollY, read at run time, keeping the
 * horizontal position at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollOffsetRunnableAlt
	implements Runnable
{
	final Audio52074 audio;
	final ScrollView scrollView;

	ScrollOffsetRunnableAlt(Audio52074 audio, ScrollView scrollView)
	{
		this.audio = audio;
		this.scrollView = scrollView;
	}

	public final void run()
	{
		scrollView.scrollTo(0, audio.trackInfoScrollY);
	}
}

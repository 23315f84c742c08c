package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener27
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	SeekBarListener27(Audio52398 audio52398)
	{
	    super();
		activity = audio52398;
	}

	/**
	 * Seeks only on user drags, and only while a playlist is playing; the time text follows either
	 * way.
	 */
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		if (flag && activity.audioService != null)
		{
			if (activity.isPlayingPlaylist())
			    activity.audioService.seekTo(i);
			Audio52398.showCurrentTime(activity, Audio52398.formatTime(i));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}

	private final Audio52398 activity;
}

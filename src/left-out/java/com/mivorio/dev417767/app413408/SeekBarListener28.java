/*
 * Handles seek bar changes for Audio52894. Changes made by the user seek the playback service when
 * canSeek allows it. The shown time is passed through access$3000 to access$5600 in either case.
 * Touch start and stop are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener28 implements SeekBar.OnSeekBarChangeListener
{
	final Audio52894 activity;

	SeekBarListener28(Audio52894 audio)
	{
		activity = audio;
	}

	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		// Only react to changes made by the user
		if (flag && activity.service != null)
		{
			if (activity.canSeek())
				activity.service.seekTo(i);
			// This runs even when canSeek is false, so the time text can move without playback
			// moving.
			Audio52894.access$5600(activity, Audio52894.access$3000(i));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}

/*
 * Passes user drags of the seek bar on to the player and the time label, reading progress as
 * milliseconds.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener5 implements SeekBar.OnSeekBarChangeListener {

	final Audio52389 activity;

	SeekListener5(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	{
		// Programmatic setProgress calls, such as those from the progress updater, pass fromUser
		// false, so they never seek the service.
		if (fromUser && activity.audioService != null)
		{
			// The service seeks only when it is playing this activity's playlist, but the label
			// follows the drag either way.
			if (activity.isServicePlayingPlaylist())
			{
				activity.audioService.seekTo(progress);
			}
			String timeTaken = Audio52389.msToMinuteSeconds(progress);
			activity.setCurrentTime(timeTaken);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) 
	{
		// Do nothing
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) 
	{
		// Do nothing
	}
}

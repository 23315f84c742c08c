/*
 * Sends the user's drags on the seek bar to the player and keeps the time label in step.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekListener22 implements SeekBar.OnSeekBarChangeListener
{
	final AudioListActivity2 activity;

	PlayerSeekListener22(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
	{
		// Progress set in code arrives with fromUser false and is ignored, so the progress
		// updater's setProgress calls never cause a seek.
		if (fromUser && activity.service != null)
		{
			if (activity.canSeek())
				activity.service.seekTo(progress);
			// The label follows the thumb even when the track cannot seek.
			AudioListActivity2.setTimeLabel(activity, AudioListActivity2.formatTime(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}

/*
 * Passes the user's seek bar drags to the player for the first audio list activity and updates the
 * time label.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekListener4 implements SeekBar.OnSeekBarChangeListener
{
	final AudioListActivity activity;

	PlayerSeekListener4(AudioListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser)
	{
		// Ignores changes made in code, such as the once-a-second setProgress, so those never
		// seek.
		if (fromUser && activity.service != null)
		{
			if (activity.canSeek())
				activity.service.seekTo(progress);
			// Updated even when canSeek is false, so the label can disagree with playback.
			AudioListActivity.setTimeLabel(activity, AudioListActivity.formatTime(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar sb)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar sb)
	{
	}
}

/*
 * Reacts only to user changes of the seek bar while a service exists. The time label follows the
 * thumb, and the service seeks only when the activity is playing its playlist. Touch start and
 * stop are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener27
	implements android.widget.SeekBar.OnSeekBarChangeListener
{
	SeekBarListener27(Audio52398 activity)
	{
	    super();
		this.activity = activity;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser && activity.audioService != null)
		{
			if (activity.isPlayingPlaylist())
			    activity.audioService.seekTo(progress);
			Audio52398.showCurrentTime(activity, Audio52398.formatTime(progress));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	private final Audio52398 activity;
}

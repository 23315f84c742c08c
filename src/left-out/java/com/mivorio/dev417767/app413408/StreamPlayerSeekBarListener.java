/*
 * Seek bar listener that acts only on user drags with the audio service bound: it seeks when
 * canSeek allows and updates the position label either way.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class StreamPlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final Audio57226 activity;
	StreamPlayerSeekBarListener(Audio57226 activity) 
	{
		this.activity = activity;
	}
	public final void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
	{
		// Progress set from code arrives with fromUser false and is ignored, which keeps polling
		// from issuing seeks.
		if (fromUser)
		{
			if (activity.audioService != null)
			{
				if (activity.canSeek())
				{
					activity.audioService.seekTo(progress);
				}
				activity.setPositionText(Audio57226.formatTime(progress));
			}
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}

/*
 * Seeks playback when the user drags the seek bar, and updates the elapsed text even when the
 * player is not ready to seek.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekListener implements SeekBar.OnSeekBarChangeListener
{
	final Audio52160 activity;

	SeekListener(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Changes made in code arrive with fromUser false and are ignored, so only user drags
		// seek.
		if (fromUser && activity.audioService != null)
		{
			if (activity.isPlayerReady())
			{
				activity.audioService.seekTo(progress); 
			}
			
			activity.setElapsedText(Audio52160.toTimeString(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}

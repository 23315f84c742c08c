/*
 * Passes user drags of the seek bar to the audio service and updates the position text to match.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class Audio57212SeekListener implements SeekBar.OnSeekBarChangeListener
{
	final Audio57212 activity;

	Audio57212SeekListener(Audio57212 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress set from code arrives with fromUser false and is ignored, so those updates
		// never trigger a seek.
		if(fromUser)
		{
			if(activity.audioService != null)
			{
				// The position text follows the drag even when canSeek() is false and no seek is
				// made.
				if(activity.canSeek())
				{
					activity.audioService.seekTo(progress);
				}
				
				Audio57212.setPositionText(activity, Audio57212.formatTime(progress));
			}
		}
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		
	}
}

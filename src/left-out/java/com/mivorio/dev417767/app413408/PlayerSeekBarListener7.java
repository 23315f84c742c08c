/*
 * Seek bar listener that acts only on user drags while the audio service is bound: it seeks when
 * canSeek allows and updates the position label even when seeking is not allowed.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekBarListener7 implements SeekBar.OnSeekBarChangeListener {
	final Audio57225 activity;
	PlayerSeekBarListener7(Audio57225 activity) 
	{
		this.activity = activity;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
	{
		// Calls to setProgress from code report fromUser false and are ignored, so progress
		// polling does not feed back into seeks.
		if (fromUser)
		{
			if (activity.audioService != null)
			{
				if (activity.canSeek())
        		{
        			activity.audioService.seekTo(progress);
        		}
				activity.setPositionText(Audio57225.formatTime(progress));
			}
		}
		return;
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
		
		return;
		
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		return;
		
	}
}

/*
 * Turns user drags on the seek bar into seeks on the audio service and updates the elapsed-time
 * text; programmatic changes, and drags while no service is set, do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

@SuppressWarnings({"rawtypes", "unchecked"})
final class SeekBarListener23 implements SeekBar.OnSeekBarChangeListener
{
	final Audio52330 activity;
	
	SeekBarListener23(Audio52330 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser && activity.audioService != null)
		{				
			// Seek only when the activity allows it
			if (activity.canSeek())
				activity.audioService.seekTo(progress);
					
			// Update elapsed time text
			activity.setElapsedTime(Audio52330.formatTime(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) { }
}

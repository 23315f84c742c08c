/*
 * Turns user drags on the seek bar into seeks on the audio service and updates the position text
 * as the thumb moves.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener19 implements android.widget.SeekBar.OnSeekBarChangeListener 
{
	final Audio52321 activity;

	SeekBarListener19(Audio52321 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean fromuser) 
	{
		  // Changes made in code, such as the progress updater's setProgress, have fromuser false
		  // and never seek.
		  if (fromuser && activity.audioService != null)
		  {
		      // When seeking is not allowed, the text still follows the thumb but playback does
		      // not move.
		      if (activity.canSeek()) activity.audioService.seekTo(i);
		      activity.setPositionText(Audio52321.formatTime(i));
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

/*
 * Seeks playback when the user drags the bar and shows the dragged time. Changes made from code
 * are ignored. The time text updates even when canSeek is false and no seek happens.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final Audio52112 audio;

    SeekBarListener(Audio52112 parent)
    {
    	audio = parent;
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	{
	    if (fromUser && (audio.audioService != null))
	    {
	    	if (audio.canSeek()) audio.audioService.seekTo(progress);
	    	audio.setTimeText(Audio52112.formatTime(progress));
	    }
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) 
	{	
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) 
	{
	}
}

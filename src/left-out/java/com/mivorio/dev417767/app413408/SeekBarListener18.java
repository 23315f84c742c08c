/*
 * Seeks Audio52318's playback when the user drags the seek bar, keeping the time text in step.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener18 implements SeekBar.OnSeekBarChangeListener {
	final Audio52318 activity;
	
	SeekBarListener18(Audio52318 a)
	{
		super();
		activity = a;
	}
	
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
    	// The fromUser check ignores programmatic changes, such as the ticker's own setProgress
    	// calls.
    	if (fromUser && activity.audioService != null)
    	{
    		if (activity.canSeek())
    			activity.audioService.seekTo(progress);

    		// The text follows the thumb even when canSeek is false and no seek happens.
    		activity.setTimeText(Audio52318.formatTime(progress));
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
};

/*
 * Seeks playback as the user drags the bar and keeps the elapsed-time label in step.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener
{
	final Audio52120 activity;

	SeekBarListener2(Audio52120 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		// Only user changes act; changes made from code pass false and are ignored.
		if ( flag )
		{
			if ( activity.audioService != null)
			{
				if ( activity.canSeek() )
					activity.audioService.seekTo(i);
				// The label follows the thumb even when seeking is not allowed.
				activity.setElapsedTimeText(Audio52120.formatTime(i));
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}

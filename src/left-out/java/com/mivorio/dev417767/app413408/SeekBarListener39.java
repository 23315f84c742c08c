/*
 * Forwards user drags on the seek bar to the playback service as seeks and keeps the time text in
 * step.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener39 implements SeekBar.OnSeekBarChangeListener
{
	final Audio52085 activity;
	
	SeekBarListener39(Audio52085 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// fromUser filters out setProgress calls made by the progress updater, so those never
		// seek. The time text updates even when canSeek is false.
		if (fromUser && activity.service != null)
		{
			if (activity.canSeek())
				activity.service.seekTo(progress);
			
			Audio52085.setTimeText(activity, Audio52085.formatTime(progress));
		}
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) { }
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) { }
}

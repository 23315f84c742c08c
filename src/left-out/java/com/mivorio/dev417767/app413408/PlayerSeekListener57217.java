/*
 * Passes user drags on the seek bar to an Audio57217 screen. Whenever a service exists, the time
 * label follows the thumb, but the service seeks only when canSeek allows it. Progress changes
 * made by code are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class PlayerSeekListener57217 implements SeekBar.OnSeekBarChangeListener
{
	final Audio57217 audio;
	
	PlayerSeekListener57217(Audio57217 outer)
	{
		audio = outer;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser && (audio.audioService != null))
		{
			if (audio.canSeek()) audio.audioService.seekTo(progress);
			Audio57217.setTimeText(audio, Audio57217.formatTime(progress));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {}
	public final void onStopTrackingTouch(SeekBar seekBar) {}
}

/*
 * Seeks the playback service when the user moves the bar and updates the time text; progress set
 * from code arrives with fromUser false and is ignored, so position updates never trigger a seek.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final Audio52115 audio;

	public final void onProgressChanged(SeekBar seekbar, int i, boolean fromUser)
	{
		if(fromUser && audio.audioService != null) {
			if(audio.canSeek())
				audio.audioService.seekTo(i);
			Audio52115.access$5600(audio, Audio52115.access$3000(i));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}

	SeekBarListener(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}

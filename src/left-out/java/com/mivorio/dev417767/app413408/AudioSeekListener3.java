/*
 * Passes user drags of the Audio52073 seek bar to the audio service and updates the shown time
 * from the new progress.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AudioSeekListener3
	implements SeekBar.OnSeekBarChangeListener
{
	final Audio52073 audio;

	AudioSeekListener3(Audio52073 audio)
	{
		this.audio = audio;
	}

	public final void onProgressChanged(SeekBar seekbar, int i, boolean fromUser)
	{
		// Progress set by code is ignored. The seek reaches the service only when this activity's
		// playlist is playing, but the time text updates either way.
		if(fromUser && audio.audioService != null)
		{
			if(audio.isPlayingCurrentPlaylist())
				audio.audioService.seekTo(i);
			Audio52073.access$5600(audio, Audio52073.access$3000(i));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}

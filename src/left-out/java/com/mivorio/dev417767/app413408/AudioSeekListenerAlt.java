/*
 * Sends user moves of the Audio52074 seek bar to the audio service as seeks and refreshes the
 * displayed time from the progress.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class AudioSeekListenerAlt
	implements SeekBar.OnSeekBarChangeListener
{
	final Audio52074 activity;

	AudioSeekListenerAlt(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void onProgressChanged(SeekBar seekbar, int i, boolean fromUser)
	{
		// Changes made by code are skipped. Seeking happens only while this activity's playlist is
		// the one playing, but the time label is refreshed regardless.
		if(fromUser && activity.audioService != null)
		{
			if(activity.isPlayingCurrentPlaylist())
				activity.audioService.seekTo(i);
			Audio52074.access$5600(activity, Audio52074.access$3000(i));
		}
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}

/*
 * Reacts only to user-made seek bar changes while an audio service is bound; touch start and stop
 * do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener37 implements SeekBar.OnSeekBarChangeListener
{
private final Audio57235 audio;

SeekBarListener37 (final Audio57235 _audio)
{
audio = _audio;

return;
}

public final void onProgressChanged (final SeekBar seekBar, final int progress, final boolean fromUser)
{
if (fromUser && audio.audioService != null)
	{
	// Seeks only if the service plays this playlist; the time label updates either way.
	if (audio.isServicePlayingPlaylist ())
		{audio.audioService.seekTo (progress);}

	audio.updateSeekBarTime (audio.msToTime (progress));
	}

return;
}

public final void onStartTrackingTouch (final SeekBar seekBar)
{}

public final void onStopTrackingTouch (final SeekBar seekBar)
{}
}

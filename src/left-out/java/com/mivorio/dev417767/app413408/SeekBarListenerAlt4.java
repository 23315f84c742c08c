/*
 * Reacts only to seek bar changes made by the user while the player has an audio service; touch
 * start and stop do nothing.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListenerAlt4 implements SeekBar.OnSeekBarChangeListener
{
private final Audio57236 player;

SeekBarListenerAlt4 (final Audio57236 _player)
{
player = _player;

return;
}

public final void onProgressChanged (final SeekBar seekBar, final int progress, final boolean fromUser)
{
if (fromUser && player.audioService != null)
	{
	// Seeks only when the service is playing this playlist; the time label follows the bar
	// regardless.
	if (player.isServicePlayingPlaylist ())
		{player.audioService.seekTo (progress);}

	player.updateSeekBarTime (player.msToTime (progress));
	}

return;
}

public final void onStartTrackingTouch (final SeekBar seekBar)
{}

public final void onStopTrackingTouch (final SeekBar seekBar)
{}
}

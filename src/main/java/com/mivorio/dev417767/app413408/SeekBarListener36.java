package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

/**
 * This is a listener for the playback progress seek bar. When the user
 * moves the bar, seek to the desired location and update the time shown.
 */
final class SeekBarListener36 implements SeekBar.OnSeekBarChangeListener
{
	final Audio57231 player;


	SeekBarListener36(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	/**
	 * Progress is in the same units as getCurrentPosition, so the value goes directly to seekTo.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Only react to changes made by the user
		if (fromUser && player.audioService != null)
		{
			// Only seek if this playlist is the one playing
			if (player.isPlayingThisPlaylist())
			{
				// Seeking is skipped when another playlist is playing, so that playlist is not
				// moved by this bar.
				player.audioService.seekTo(progress);
			}
			
			// The time text follows the thumb even when no seek happened.
			player.setTimeCurrent(TimeFormatter.formatTime(progress));
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}

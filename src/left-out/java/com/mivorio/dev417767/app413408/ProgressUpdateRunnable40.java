/*
 * Updates the seek bar and time label from the service position, posting seekBarUpdater again
 * after 1000 ms while playing; with no seek bar it calls updatePlaybackTime instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable40 implements Runnable
{
private final Audio57236 player;

ProgressUpdateRunnable40 (final Audio57236 _player)
{
player = _player;

return;
}

public final void run ()
{
if (player.audioService != null)
	{
	if (player.seekBar != null)
		{
		final int progress = player.audioService.getPosition ();

		// A position of -1 still goes to the bar, but the label shows 0:00 rather than a converted
		// time.
		if (progress != -1)
			{
			player.seekBar.setProgress (progress);
			player.updateSeekBarTime (player.msToTime (progress));
			}
		else
			{
			player.seekBar.setProgress (progress);
			player.updateSeekBarTime ("0:00");
			}
		
		if (player.audioService.isPlaying ())
			{player.seekBar.postDelayed (player.seekBarUpdater, 1000);}
		}
	else
		{player.updatePlaybackTime ();}
	}

return;
}
}

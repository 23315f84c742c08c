package com.mivorio.dev417767.app413408;

/**
 * Moves the seek bar and time text to the service's playback position, and reposts itself while
 * playback continues.
 */
final class ProgressUpdater31 implements Runnable 
{
	final Audio57231 player;


	ProgressUpdater31(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	@Override
	public final void run() 
	{
		if (player.audioService != null)
		{
			if (player.seekBar != null)
			{
				int currentPos = player.audioService.getCurrentPosition();
				// The service reports -1 when the position is unknown, and the text then shows
				// "0:00".
				if (currentPos != -1)
				{
					player.seekBar.setProgress(currentPos);
					player.setTimeCurrent(TimeFormatter.formatTime(currentPos));
				}
				// An error occurred with getting the position, so show that
				else
				{
					player.seekBar.setProgress(currentPos);
					player.setTimeCurrent("0:00");
				}
	
				// Schedule the next update once a second while playing
				if (player.audioService.isPlaying())
				{
					// No post happens when playback is not running, so the updates stop until
					// something posts this runnable again.
					player.seekBar.postDelayed(player.progressRunnable, 1000L);
				}
			}
		}
	}
}

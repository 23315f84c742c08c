/*
 * Copies the service's playback position into the seek bar and time label. While playing, it posts
 * audio.progressUpdater again after 1000 ms. A position of -1 is still set on the bar, but the
 * label shows 0:00. With no seek bar the whole display is refreshed instead, and with no service
 * nothing happens.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable37 implements Runnable
{
	final Audio57217 audio;
	
	ProgressUpdateRunnable37(Audio57217 outer)
	{
		audio = outer;
	}

	public final void run()
	{
		if (audio.audioService != null)
		{
			if (audio.seekBar != null)
			{
				int currentPosition = audio.audioService.getCurrentPosition();
				if (-1 != currentPosition)
				{
					audio.seekBar.setProgress(currentPosition);
					Audio57217.setTimeText(audio, Audio57217.formatTime(currentPosition));
				}
				else
				{
					audio.seekBar.setProgress(currentPosition);
					Audio57217.setTimeText(audio, "0:00");
				}
	
				if (audio.audioService.isPlaying()) audio.seekBar.postDelayed(audio.progressUpdater, 1000);
			}
			else audio.updateDisplay();
		}
	}

}

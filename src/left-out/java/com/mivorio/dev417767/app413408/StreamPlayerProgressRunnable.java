/*
 * Runnable that copies the audio service's position into the seek bar and the position label.
 * While the service reports playing, it re-posts on the seek bar every 1000 ms, so polling stops
 * once playback is not playing.
 */
package com.mivorio.dev417767.app413408;

final class StreamPlayerProgressRunnable implements Runnable {
	final Audio57226 activity;
	StreamPlayerProgressRunnable(Audio57226 activity) 
	{
		this.activity = activity;
	}
	public final void run()
	{ 
		if (activity.audioService != null)
		{
			if (activity.seekBar != null)
			{
				int curPosition = activity.audioService.getPosition();
				// A position of -1 is still passed to setProgress, but the label shows 0:00
				// instead of a formatted time.
				if (curPosition != -1)
				{
					activity.seekBar.setProgress(curPosition);
					activity.setPositionText(Audio57226.formatTime(curPosition));
				}
				else
				{
					activity.seekBar.setProgress(curPosition);
					activity.setPositionText("0:00");
				}
				if (activity.audioService.isPlaying())
		      	{
					// This posts the activity's progressRunnable field rather than this instance,
					// so polling continues through whatever that field holds.
					activity.seekBar.postDelayed(activity.progressRunnable, 1000);
		      	}
			}
			else
			{
				Audio57226.isDebugEnabled();
			}
		}
	}
}

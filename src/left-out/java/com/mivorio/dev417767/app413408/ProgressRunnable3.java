/*
 * Copies the audio service's playback position into the seek bar and the current-time label, and
 * reposts seekUpdater every 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressRunnable3 implements Runnable {

	final Audio52389 activity;

	ProgressRunnable3(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void run()
	{
		if (activity.audioService != null)
		{
			if (activity.seekBar != null)
			{
				String timeTaken;
				int time = activity.audioService.getCurrentPosition();
				// A position of -1 means there is none: the label shows 0:00 while the raw -1 is
				// still passed to the seek bar.
				if (time != -1)
				{
					activity.seekBar.setProgress(time);
					timeTaken = Audio52389.msToMinuteSeconds(time);
					activity.setCurrentTime(timeTaken);
				}
				else
				{
					activity.seekBar.setProgress(time);
					timeTaken = "0:00";
					activity.setCurrentTime(timeTaken);
				}

				// seekUpdater is reposted only while playing, so the updates stop when playback
				// does.
				if (activity.audioService.isPlaying())
				{
					activity.seekBar.postDelayed(activity.seekUpdater, 1000);
				}
			}
			else
			{
				Audio52389.debugEnabled();
			}
		}
	}

}

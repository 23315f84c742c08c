/*
 * Copies the service's playback position into the seek bar and the time label, formatted by
 * TimeFormatter, and reposts seekUpdater every 1000 ms while the service plays.
 */
package com.mivorio.dev417767.app413408;

final class StreamProgressRunnable2 implements Runnable {

	final Audio52390 activity;

	StreamProgressRunnable2(Audio52390 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if (activity.audioService != null)
		{
			if (activity.seekBar != null)
			{
				int time = activity.audioService.getCurrentPosition();
				// A position of -1 means there is none, so the label shows 0:00 while the raw -1
				// goes to the seek bar.
				if (time != -1)
				{
					activity.seekBar.setProgress(time);
					activity.setCurrentTime(TimeFormatter.formatTime(time));
				}
				else
				{
					activity.seekBar.setProgress(time);
					activity.setCurrentTime("0:00");
				}

				// Without the service or the seek bar nothing is reposted, so the updates stop
				// until seekUpdater is posted again.
				if (activity.audioService.isPlaying())
				{
					activity.seekBar.postDelayed(activity.seekUpdater, 1000);
				}
			}
		}
	}

}

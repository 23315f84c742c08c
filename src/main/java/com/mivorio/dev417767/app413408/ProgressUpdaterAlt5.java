package com.mivorio.dev417767.app413408;

/**
 * Repeats the seek bar refresh each second while playing; a -1 position shows "0:00".
 */
final class ProgressUpdaterAlt5
	implements Runnable
{
	ProgressUpdaterAlt5(Audio52892 audio52892)
	{
        super();
		activity = audio52892;
	}

	public final void run()
	{
		if (activity.audioService == null)
	        return;
		if (activity.seekBar == null)
		{
			return;
		}
		int i = activity.audioService.getCurrentPosition();
		if (i != -1)
		{
			activity.seekBar.setProgress(i);
			activity.setCurrentTime(TimeFormatter.formatTime(i));
		} else
		{
			activity.seekBar.setProgress(i);
			activity.setCurrentTime("0:00");
		}
		if (activity.audioService.isPlaying())
		{
			// No repost when paused or stopped, so updates end with playback.
			activity.seekBar.postDelayed(activity.positionUpdater, 1000L);
		}
	}

	private final Audio52892 activity;
}

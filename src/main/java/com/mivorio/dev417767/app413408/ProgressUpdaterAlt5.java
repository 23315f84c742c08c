/*
 * Syncs the seek bar and the current-time text with the audio service's position. While playback
 * continues, it posts the activity's position updater again one second later.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterAlt5
	implements Runnable
{
	ProgressUpdaterAlt5(Audio52892 activity)
	{
        super();
		this.activity = activity;
	}

	public final void run()
	{
		if (activity.audioService == null)
	        return;
		if (activity.seekBar == null)
		{
			return;
		}
		int position = activity.audioService.getCurrentPosition();
		// For -1 the label shows "0:00" instead of a formatted time.
		if (position != -1)
		{
			activity.seekBar.setProgress(position);
			activity.setCurrentTime(TimeFormatter.formatTime(position));
		} else
		{
			activity.seekBar.setProgress(position);
			activity.setCurrentTime("0:00");
		}
		if (activity.audioService.isPlaying())
		{
			activity.seekBar.postDelayed(activity.positionUpdater, 1000L);
		}
	}

	private final Audio52892 activity;
}

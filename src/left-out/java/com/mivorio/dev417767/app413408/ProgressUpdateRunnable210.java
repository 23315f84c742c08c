/*
 * Copies the player's position into the progress bar and time label. It posts itself again every
 * second while playing, so polling stops by itself once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable210 implements Runnable
{
	final AudioListActivity4 activity;

	ProgressUpdateRunnable210(AudioListActivity4 act)
	{
		activity = act;
	}

	@Override
	public final void run()
	{
		if (activity.service != null)
		{
			if (activity.progressBar != null)
			{
				int i = activity.service.getCurrentPosition();
				// -1 means no position is known; the bar still receives it, but the label shows
				// 0:00.
				if (i != -1)
				{
					activity.progressBar.setProgress(i);
					AudioListActivity4.setTimeLabel(activity, AudioListActivity4.formatTime(i));
				}
				else
				{
					activity.progressBar.setProgress(i);
					AudioListActivity4.setTimeLabel(activity, "0:00");
				}
				if (activity.service.isPlaying())
					activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
			}
			else
			{
				// With no progress bar, it falls back to a full state refresh and does not repost.
				AudioListActivity4.refreshState();
			}
		}
	}
}

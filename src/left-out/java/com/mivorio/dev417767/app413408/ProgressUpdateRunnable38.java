/*
 * Polls the player's position into the progress bar and elapsed-time label, and posts itself again
 * after 1000 ms only while playback continues.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable38 implements Runnable
{
	final AudioListActivity2 activity;

	ProgressUpdateRunnable38(AudioListActivity2 act)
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
				// A position of -1 still goes to the bar, but the label is forced to 0:00 in place
				// of a formatted time.
				if (i != -1)
				{
					activity.progressBar.setProgress(i);
					AudioListActivity2.setTimeLabel(activity, AudioListActivity2.formatTime(i));
				}
				else
				{
					activity.progressBar.setProgress(i);
					AudioListActivity2.setTimeLabel(activity, "0:00");
				}
				if (activity.service.isPlaying())
					activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
			}
			else
			{
				// With no progress bar to update, it refreshes the whole state and does not
				// reschedule.
				AudioListActivity2.refreshState();
			}
		}
	}
}

/*
 * Updates AudioActivity's progress bar and time label from the service position and repeats every
 * second through activity.progressUpdater while the service is playing. A position of -1 shows
 * 0:00, and a missing bar leads to access$3900 instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable31 implements Runnable {
	final AudioActivity activity;

	ProgressUpdateRunnable31(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void run() {
		if(activity.service != null)
		{
			if(activity.progressBar != null)
			{
				int i = activity.service.getPosition();
				if(i != -1)
				{
					activity.progressBar.setProgress(i);
					AudioActivity.access$5600(activity, AudioActivity.access$3000(i));
				} else
				{
					activity.progressBar.setProgress(i);
					AudioActivity.access$5600(activity, "0:00");
				}
				// When playback is not running, nothing is reposted, so something else must post
				// the updater again to restart it.
				if(activity.service.isPlaying())
					activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
			} else
			{
				AudioActivity audioactivity = activity;
				AudioActivity.access$3900();
			}
		}
	}
}

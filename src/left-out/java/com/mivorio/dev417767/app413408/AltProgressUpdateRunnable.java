/*
 * Refreshes AudioActivity2's progress bar and time label from the service's playback position.
 * While the service is playing it reposts activity.progressUpdater every 1000 ms, so the updates
 * stop by themselves once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class AltProgressUpdateRunnable implements Runnable {
	final AudioActivity2 activity;

	AltProgressUpdateRunnable(AudioActivity2 audioactivity2) {
		super();
		activity = audioactivity2;
	}

	public final void run() {
		if(activity.service != null)
		{
			if(activity.progressBar != null)
			{
				int i = activity.service.getPosition();
				// A position of -1 is still passed to setProgress, but the label shows 0:00
				// instead of a formatted time.
				if(i != -1)
				{
					activity.progressBar.setProgress(i);
					AudioActivity2.access$5600(activity, AudioActivity2.access$3000(i));
				} else
				{
					activity.progressBar.setProgress(i);
					AudioActivity2.access$5600(activity, "0:00");
				}
				if(activity.service.isPlaying())
					activity.progressBar.postDelayed(activity.progressUpdater, 1000L);
			} else
			{
				// When there is a service but no progress bar, only access$3900 runs and nothing
				// is scheduled.
				AudioActivity2 audioactivity2 = activity;
				AudioActivity2.access$3900();
			}
		}
	}
}

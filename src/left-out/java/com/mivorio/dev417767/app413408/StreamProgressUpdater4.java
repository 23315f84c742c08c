/*
 * Copies the playback service's position into Audio57195's progressBar and passes access$3000 of
 * it, or "0:00", to access$5600. It reposts activity.progressRunnable after 1000 ms for as long as
 * the service reports playing.
 */
package com.mivorio.dev417767.app413408;

final class StreamProgressUpdater4 implements Runnable
{
	final Audio57195 activity;

	StreamProgressUpdater4(Audio57195 audio)
	{
		activity = audio;
	}

	// Shows the playback position and reschedules itself every second while playing
	public final void run()
	{
		if (activity.service != null)
		{
			if (activity.progressBar != null)
			{
				int i = activity.service.getCurrentPosition();
				// A position of -1 is still set on the bar as it is, but the text falls back to
				// "0:00".
				if (i != -1)
				{
					activity.progressBar.setProgress(i);
					Audio57195.access$5600(activity, Audio57195.access$3000(i));
				} else
				{
					activity.progressBar.setProgress(i);
					Audio57195.access$5600(activity, "0:00");
				}
				if (activity.service.isPlaying())
					activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
			} else
			{
				// With no progress bar, access$3900 is called and the cycle stops.
				Audio57195 owner = activity;
				Audio57195.access$3900();
			}
		}
	}
}

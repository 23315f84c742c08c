/*
 * Sets the progress bar and elapsed text from the audio service's position and, while playback
 * continues, reposts the activity's progressRunnable on the bar one second later, so updates
 * repeat until playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater9 implements Runnable
{
	final Audio52160 activity;

	ProgressUpdater9(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void run()
	{
		if (activity.audioService != null)
		{
			if (activity.progressBar != null)
			{
				int position = activity.audioService.getPosition();
				// Example: a position of -1 leaves the elapsed text at 0:00 rather than a
				// converted time.
				if (position != -1)
				{
					activity.progressBar.setProgress(position);
					activity.setElapsedText(Audio52160.toTimeString(position));
				}
				else
				{
					activity.progressBar.setProgress(position);
					activity.setElapsedText("0:00");
				}

				if (activity.audioService.isPlaying())
				{
					// Update again in 1 second
					activity.progressBar.postDelayed(activity.progressRunnable, 1000);
				}
			}
		}
	}
}

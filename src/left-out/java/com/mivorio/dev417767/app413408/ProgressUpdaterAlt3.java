/*
 * Updates Audio52161's progress bar and elapsed text from the service position, then reposts
 * progressRunnable one second ahead while the service reports playing, so polling stops by itself
 * once playback ends.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterAlt3 implements Runnable
{
	final Audio52161 activity;

	ProgressUpdaterAlt3(Audio52161 ba)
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
				if (position != -1)
				{
					activity.progressBar.setProgress(position);
					activity.setElapsedText(Audio52161.toTimeString(position));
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

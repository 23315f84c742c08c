/*
 * Polls the audio service while it plays, moving the seek bar and position text to the current
 * position. It reposts itself through seekBar every 1000 ms and stops once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class Audio57212ProgressRunnable implements Runnable
{
	final Audio57212 activity;

	Audio57212ProgressRunnable(Audio57212 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if(activity.audioService != null)
		{
			if(activity.seekBar != null)
			{
				int position = activity.audioService.getPosition();
				// A position of -1 still goes to the seek bar, but the text shows "0:00" instead
				// of formatting -1.
				if(position != -1)
				{
					activity.seekBar.setProgress(position);
					Audio57212.setPositionText(activity, Audio57212.formatTime(position));
				}
				else
				{
					activity.seekBar.setProgress(position);
					Audio57212.setPositionText(activity, "0:00");
				}
				if(activity.audioService.isPlaying())
				{
					activity.seekBar.postDelayed(activity.progressRunnable, 1000);
				}
			}
			else
			{
				Audio57212.getLogTag();
			}
		}
	}
}

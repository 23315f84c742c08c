/*
 * Updates the activity's seek bar and current-time label from the audio service's position, then
 * posts itself again after one second while playback continues. A missing seek bar resets the
 * display and stops the cycle.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterThird
	implements Runnable
{
	ProgressUpdaterThird(Audio51643 audio51643)
	{
        super();
		activity = audio51643;
	}

	public final void run()
	{
		if ((activity.audioService == null))
	        return;
		if ((activity.seekBar == null))
		{
			activity.resetProgressDisplay();
			return;
		}
		int i = activity.audioService.getPosition();
		// A position of -1 still goes to the seek bar, but the label reads "0:00".
		if (i != -1)
		{
			activity.seekBar.setProgress(i);
			activity.setCurrentTimeText(activity.formatTime(i));
		} else
		{
			activity.seekBar.setProgress(i);
			activity.setCurrentTimeText("0:00");
		}
		if (activity.audioService.isPlaying())
		{
			activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
		}
	}

	private final Audio51643 activity;
}

/*
 * Each run copies the audio service's current position into the seek bar and the time label. It
 * posts the activity's progress runnable again after 1000 ms, but only while playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater19
	implements Runnable
{
	ProgressUpdater19(Audio52398 activity)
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
		// A position of -1 still goes to the seek bar as it is, but the label shows "0:00".
		if (position != -1)
		{
			activity.seekBar.setProgress(position);
			Audio52398.showCurrentTime(activity, Audio52398.formatTime(position));
		} else
		{
			activity.seekBar.setProgress(position);
			Audio52398.showCurrentTime(activity, "0:00");
		}
		if (activity.audioService.isPlaying())
		{
			activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
			return;
		}
	}

	private final Audio52398 activity;
}

/*
 * Updates the seek bar and time text from the audio service's position once per run.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable41
	implements Runnable
{
	final Audio52074 activity;

	ProgressUpdateRunnable41(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void run()
	{
		if(activity.audioService != null)
			if(activity.seekBar != null)
			{
				int i = activity.audioService.getPosition();
				// A position of -1 still goes to the seek bar, while the time text is fixed at
				// "0:00".
				if(i != -1)
				{
					activity.seekBar.setProgress(i);
					Audio52074.access$5600(activity, Audio52074.access$3000(i));
				} else
				{
					activity.seekBar.setProgress(i);
					Audio52074.access$5600(activity, "0:00");
				}
				// activity.seekBarUpdater is posted one second later only while playing; otherwise
				// nothing is rescheduled here.
				if(activity.audioService.isPlaying())
					activity.seekBar.postDelayed(activity.seekBarUpdater, 1000L);
			} else
			{
				Audio52074.access$3900();
			}
	}
}

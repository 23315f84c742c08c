/*
 * Copies the playback position into the progress bar and the elapsed-time label. While audio is
 * playing it reposts itself one second later, so the loop ends on its own once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class AltProgressUpdater implements Runnable
{
	final Audio52121 activity;

	AltProgressUpdater(Audio52121 activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if ( activity.audioService == null )
			return;
		if ( activity.progressBar != null )
		{
			int progress = activity.audioService.getPosition();
			// A position of -1 is still passed to the bar, but the label shows 0:00 instead of a
			// formatted time.
			if ( progress != -1 )
			{
				activity.progressBar.setProgress(progress);
				activity.setElapsedTimeText(Audio52121.formatTime(progress));
			}
			else
			{
				activity.progressBar.setProgress(progress);
				activity.setElapsedTimeText("0:00");
			}
			if ( activity.audioService.isPlaying() )
			{
				activity.progressBar.postDelayed(activity.progressUpdater, 1000);
			}
		}
		else
		{
			Audio52121.getTag();
		}
	}
}

/*
 * Copies the service position into the seek bar and the elapsed-time text. While the service is
 * playing it reposts activity.progressRunnable after 1000 ms, so updates stop once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class AltProgressUpdater3 implements Runnable
{
	final Audio52086 activity;
	
	AltProgressUpdater3(Audio52086 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		if (activity.service != null)
		{
			if (activity.seekBar != null)
			{
				int pos = activity.service.getPosition();
				
				// A position of -1 shows 0:00 instead of a formatted time.
				if (pos != -1)
				{
					activity.seekBar.setProgress(pos);
					Audio52086.setTimeText(activity, Audio52086.formatTime(pos));
				}
				else
				{
					activity.seekBar.setProgress(pos);
					Audio52086.setTimeText(activity, "0:00");
				}
				
				if (activity.service.isPlaying())
					activity.seekBar.postDelayed(activity.progressRunnable, 1000);
			}
			else
				Audio52086.refreshPlayback();
		}
	}
}

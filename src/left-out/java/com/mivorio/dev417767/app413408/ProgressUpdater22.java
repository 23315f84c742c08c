/*
 * Same ticker for Audio52319: sets the bar and time text from the service position, reposting
 * every 1000 ms while playing; hides progress without a bar.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater22 implements Runnable {
	final Audio52319 activity;
	
	ProgressUpdater22(Audio52319 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public void run()
	{
		if (activity.audioService != null)
		{
			if (activity.progressBar != null)
			{
				int playback = activity.audioService.getCurrentPosition();
				
				// A position of -1 shows "0:00" as text.
				if (playback != -1)
				{
					activity.progressBar.setProgress(playback);
					activity.setTimeText(Audio52319.formatTime(playback));
				}
				else
				{
					activity.progressBar.setProgress(playback);
					activity.setTimeText("0:00");
				}
				
				if (activity.audioService.isPlaying())
					activity.progressBar.postDelayed(activity.progressUpdater, 1000);
			}
			else
			{
				activity.hideProgress();
			}
		}
	}
};

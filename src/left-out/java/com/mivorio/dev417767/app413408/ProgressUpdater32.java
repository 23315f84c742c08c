/*
 * Updates Audio51642's progress bar and time text from the service position and reposts itself
 * every 1000 ms while playing, so one post keeps ticking until playback stops. Without a bar it
 * hides progress; without a service it does nothing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater32 implements Runnable {
	final Audio51642 activity;
	
	ProgressUpdater32(Audio51642 a)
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
            	
            	// A position of -1 shows "0:00" as text, while the bar is still set to -1.
            	if (playback != -1)
            	{
            		activity.progressBar.setProgress(playback);
            		activity.setTimeText(Audio51642.formatTime(playback));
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

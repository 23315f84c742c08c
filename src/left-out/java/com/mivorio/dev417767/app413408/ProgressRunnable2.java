/*
 * Copies the audio service's position into the progress bar and elapsed-time text. It reposts
 * itself every 1000 ms only while the service is playing, so updates stop when playback stops.
 */
package com.mivorio.dev417767.app413408;

@SuppressWarnings({"rawtypes", "unchecked"})
final class ProgressRunnable2 implements Runnable
{
	final Audio52330 activity;
	
	ProgressRunnable2(Audio52330 activity)
	{
		this.activity = activity;
	}
	
    @Override
    public final void run()
    {
    	if (activity.audioService != null)
    	{
        	if (activity.progressBar != null)
        	{
	    		int elapsed = activity.audioService.getPosition();
	    		// A position of -1 shows "0:00" as the text, while the bar still receives -1.
	    		if (elapsed != -1)
	    		{
	    			activity.progressBar.setProgress(elapsed);
	            	activity.setElapsedTime(Audio52330.formatTime(elapsed));
	    		}
	    		else
	    		{
	    			activity.progressBar.setProgress(elapsed);
	    			activity.setElapsedTime("0:00");
	    		}
	    		
                if (activity.audioService.isPlaying())
                	activity.progressBar.postDelayed(activity.progressRunnable, 1000);
        	}
        	else
        		Audio52330.syncPlaybackState();
    	}
    }
}

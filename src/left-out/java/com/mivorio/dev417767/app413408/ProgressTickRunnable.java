/*
 * Copies the player's position into Audio52113's progress bar and time text. While playing, it
 * posts progressUpdater on the bar to run again one second later. With no bar it calls
 * refreshState instead, and with no service it does nothing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressTickRunnable implements Runnable
{
    final Audio52113 audio;

    ProgressTickRunnable(Audio52113 parent)
    {
    	audio = parent;
    }

	@Override
	public void run() 
	{
        if (audio.audioService != null)
        {
            if (audio.progressBar != null)
            {
                int current = audio.audioService.getPosition();
                
                // A position of -1 is still passed to the bar, but the text shows 0:00 instead of
                // a formatted time.
                if (current != -1)
                {
                    audio.progressBar.setProgress(current);
                	audio.setTimeText(Audio52113.formatTime(current));
                }
                else
                {
                	audio.progressBar.setProgress(current);
                	audio.setTimeText("0:00");
                }
                
                if (audio.audioService.isPlaying()) audio.progressBar.postDelayed(audio.progressUpdater, 1000);
            }
            else
            {
                audio.refreshState();
            }
        }
    }
}

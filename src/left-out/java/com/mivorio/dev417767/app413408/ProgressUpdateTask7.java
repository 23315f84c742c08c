/*
 * Copies the service's playback position to the seek bar and time label. While the service is
 * playing, it re-posts player.progressUpdater after 1000 ms.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateTask7 implements Runnable
{
    final Audio52102 player;
	ProgressUpdateTask7(Audio52102 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void run()
	{
		if (player.service != null)
		{
		    if (player.seekBar != null)
		    {
			    int currentPosition = player.service.getPosition();
				// A position of -1 is still passed to the seek bar, but the label shows 0:00
				// instead of a formatted negative time.
				if (currentPosition != -1)
				{
				    player.seekBar.setProgress(currentPosition);
					Audio52102.setTimeLabel(player, Audio52102.formatTime(currentPosition));
				}
				else
				{
				    player.seekBar.setProgress(currentPosition);
					Audio52102.setTimeLabel(player, "0:00");
				}
				
				// Continue the updater if necessary.
				if (player.service.isPlaying())
				    player.seekBar.postDelayed(player.progressUpdater, 1000);
		    }
			else
			{
				Audio52102.updateProgress();
		    }
		}
	}
}

/*
 * Shows the service's playback position on the seek bar and in the position text. It reposts
 * itself every second while audio is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateTaskB implements Runnable 
{
	final Audio52322 activity;

	ProgressUpdateTaskB(Audio52322 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void run() 
	{
		  if (activity.audioService == null) return;
		  // With no seek bar, only the overall playback state is refreshed and no repeat is
		  // scheduled.
		  if (activity.seekBar == null) {Audio52322.updatePlaybackState(); return;}
		  
		  int i = activity.audioService.getPosition();
		  
		  // A position of -1 is shown as "0:00" instead of being formatted.
		  if (i != -1)
		  {
			  activity.seekBar.setProgress(i);
			  activity.setPositionText(Audio52322.formatTime(i));
		  }
		  else 
		  {
			  activity.seekBar.setProgress(i);
			  activity.setPositionText("0:00");
		  }
		  
		  // Keep updating once a second while playing.
		  if (activity.audioService.isPlaying()) activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
	}
}

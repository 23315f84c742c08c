/*
 * Copies the service's position into the seek bar and the time label. It reposts itself every
 * second only while the service is playing, so the loop ends by itself once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable5
implements Runnable
{
 ProgressUpdateRunnable5(final Audio52135 activity)
 {
						this.activity = activity;
 }
	@Override
	public final void run()
	{
						if(activity.audioService != null)
						{
									if(activity.seekBar != null)
									{
												int position = activity.audioService.getCurrentPosition();
												// A position of -1 is still written to the bar, but
												// the label shows "0:00" instead of a formatted
												// time.
												if(position != -1)
												{
															activity.seekBar.setProgress(position);
															activity.setCurrentTimeText(TimeFormatter.formatTime(position));
												} else
												{
															activity.seekBar.setProgress(position);
															activity.setCurrentTimeText("0:00");
												}
												if(activity.audioService.isPlaying())
												            activity.seekBar.postDelayed(activity.progressRunnable, 1000L);
									} else
									{
												Audio52135.shouldLogPosition();
									}
						}
	}

final Audio52135 activity;
}

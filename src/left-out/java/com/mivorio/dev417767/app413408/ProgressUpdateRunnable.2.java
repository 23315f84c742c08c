/*
 * Copies the service's playback position into the progress bar and the time text, and re-posts
 * itself on the bar every 1000 ms while the service is playing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable implements Runnable {
	final Audio52115 audio;

	public final void run()
	{
		if(audio.audioService != null)
			if(audio.progressBar != null) {
				int i = audio.audioService.getPosition();
				// -1 means there is no position: the bar still receives -1 and the text shows
				// 0:00.
				if(i != -1) {
					audio.progressBar.setProgress(i);
					Audio52115.access$5600(audio, Audio52115.access$3000(i));
				} else {
					audio.progressBar.setProgress(i);
					Audio52115.access$5600(audio, "0:00");
				}
				if(audio.audioService.isPlaying())
					audio.progressBar.postDelayed(audio.progressUpdater, 1000L);
			} else {
				Audio52115 activity = audio;
				Audio52115.access$3900();
			}
	}

	ProgressUpdateRunnable(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}

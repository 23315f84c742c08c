/*
 * Refreshes Audio52122's progress bar and time label from the service position once a second while
 * playback runs, reposting itself on the bar. With no bar it refreshes the player state instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater3
  implements Runnable
{
  final Audio52122 audio;
  
  ProgressUpdater3(Audio52122 audio)
  {
    this.audio = audio;
  }
  
  @Override
  public final void run()
  {
    if (this.audio.audioService != null) {
      if (this.audio.progressBar != null)
      {
        int position = this.audio.audioService.getPosition();
        // A position of -1 still goes to the bar, but the label shows 0:00 instead of a formatted
        // time.
        if (position != -1)
        {
          this.audio.progressBar.setProgress(position);
          Audio52122.setTimeText(this.audio, Audio52122.formatTime(position));
        }
        else
        {
          this.audio.progressBar.setProgress(position);
          Audio52122.setTimeText(this.audio, "0:00");
        }
        // Once playback stops the chain of reposts ends, until something posts progressUpdater
        // again.
        if (this.audio.audioService.isPlaying()) {
          this.audio.progressBar.postDelayed(this.audio.progressUpdater, 1000L);
        }
      }
      else
      {
        Audio52122.refreshPlayerState();
      }
    }
  }
}

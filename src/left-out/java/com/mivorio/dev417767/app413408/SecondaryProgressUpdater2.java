/*
 * Updates the secondary activity's progress bar and time text from the playback service's
 * position. While playing, it reposts the activity's progressUpdater after 1000 ms, so updates
 * stop when playback stops. Without a progress bar it only refreshes the controls.
 */
package com.mivorio.dev417767.app413408;

final class SecondaryProgressUpdater2 implements Runnable {
  final SecondaryAudioActivity activity;

  SecondaryProgressUpdater2(SecondaryAudioActivity paramSecondaryAudioActivity) {
    this.activity = paramSecondaryAudioActivity;
  }

  public final void run() {
    if (this.activity.playbackService != null)
      if (this.activity.progressBar != null) {
        int i = this.activity.playbackService.getPosition();
        // A position of -1 is shown as 0:00 instead of being formatted.
        if (i != -1) {
          this.activity.progressBar.setProgress(i);
          this.activity.setTimeText(this.activity.formatTime(i));
        } else {
          this.activity.progressBar.setProgress(i);
          this.activity.setTimeText("0:00");
        }
        boolean bool = this.activity.playbackService.isPlaying();
        if (bool)
          this.activity.progressBar.postDelayed(this.activity.progressUpdater,
              1000L);
      }
      else this.activity.refreshControls();
  }
}

/*
 * Sets the activity's progress bar and elapsed-time text from the playback service's position.
 * While the service is playing, it reposts the activity's progressUpdater after 1000 ms, so the
 * loop ends once playback stops. With no progress bar it refreshes the controls instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater40 implements Runnable {
  final AudioActivity activity;

  ProgressUpdater40(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void run() {
    if (this.activity.playbackService != null)
      if (this.activity.progressBar != null) {
        int i = this.activity.playbackService.getPosition();
        // A position of -1 shows 0:00 rather than being formatted.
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

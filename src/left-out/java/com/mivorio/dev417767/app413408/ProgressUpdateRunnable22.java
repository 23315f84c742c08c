/*
 * Updates the seek bar and time text from the service's position. While the service is playing, it
 * reposts activity.progressRunnable every 1000 ms, so the loop ends by itself once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable22 implements Runnable {
  final Audio52141 activity;

  ProgressUpdateRunnable22(Audio52141 activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    String time = "";
    if (activity.audioService != null) {
      if (activity.seekBar != null) {
        final int currentPosition = activity.audioService.getPosition();

        // A position of -1 is shown as 0:00 but is still passed to setProgress unchanged.
        if (currentPosition != -1) {
          time = Audio52141.access$3000(currentPosition);
        } else {
          time = "0:00";
        }

        activity.seekBar.setProgress(currentPosition);
        Audio52141.access$5600(activity, time);

        // Check if we need to keep updating
        if (activity.audioService.isPlaying()) {
          activity.seekBar.postDelayed(activity.progressRunnable, 1000);
        }
      } else {
        // Without a seek bar, the activity callback runs instead and nothing is reposted.
        Audio52141.access$3900();
      }
    }
  }
}

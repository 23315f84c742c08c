/*
 * Copies the playback position into the seek bar and the time text. While playback continues, it
 * posts activity.seekUpdater again one second later. Nothing happens when there is no service.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable19 implements Runnable {
  final Audio52298 activity;
  
  ProgressUpdateRunnable19(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    if (this.activity.audioService != null) {
      if (this.activity.seekBar != null) {
        int cp = this.activity.audioService.getPosition();
        // A position of -1 is still written to the seek bar, but the time text shows 0:00 instead
        // of a formatted value.
        if (cp != -1) {
          this.activity.seekBar.setProgress(cp);
          Audio52298.access$5600(this.activity, Audio52298.access$3000(cp));
        } else {
          this.activity.seekBar.setProgress(cp);
          Audio52298.access$5600(this.activity, "0:00");
        }
        // keep updating once a second while playing
        if (this.activity.audioService.isPlaying()) {
          this.activity.seekBar.postDelayed(this.activity.seekUpdater, 1000L);
        }
      } else {
        // With no seek bar, access$3900 is called instead and nothing is reposted.
        Audio52298.access$3900();
      }
    }
  }
}

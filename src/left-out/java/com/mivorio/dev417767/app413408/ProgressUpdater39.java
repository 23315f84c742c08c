/*
 * Copies the audio service's position into the seek bar and the time label. While the service is
 * playing it reposts itself on the seek bar every 1000 ms, so the loop ends on its own once
 * playback stops or pauses.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater39 implements Runnable {
    final Audio52099 activity;

    ProgressUpdater39(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void run() {
        if (this.activity.audioService != null) {
            if (this.activity.seekBar != null) {
                int position = this.activity.audioService.getPosition();
                // A position of -1 is still written to the bar, but the label shows 0:00 instead
                // of a formatted time.
                if (position != -1) {
                    this.activity.seekBar.setProgress(position);
                    Audio52099.access$5600(this.activity, Audio52099.access$3000(position));
                } else {
                    this.activity.seekBar.setProgress(position);
                    Audio52099.access$5600(this.activity, "0:00");
                }
                if (this.activity.audioService.isPlaying()) {
                    this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000);
                }
            } else {
                // With no seek bar the helper runs instead and nothing is reposted.
                Audio52099.access$3900();
            }
        }
    }
}

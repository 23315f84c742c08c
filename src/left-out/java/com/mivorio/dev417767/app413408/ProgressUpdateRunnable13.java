/*
 * Syncs the seek bar and time label to the service's playback position. While playing, it reposts
 * positionUpdater after 1000 ms, so the display ticks each second and the chain ends once playback
 * stops. With no seek bar it only refreshes the controls, and with no service it does nothing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable13 implements Runnable {
    final Audio52159 audio;

    ProgressUpdateRunnable13(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        if (this.audio.audioService != null) {
            if (this.audio.seekBar != null) {
                int pos = this.audio.audioService.getPosition();
                // A position of -1 shows 0:00 instead of a formatted time.
                if (pos != -1) {
                    this.audio.seekBar.setProgress(pos);
                    Audio52159.showCurrentTime(this.audio, Audio52159.formatTime(pos));
                } else {
                    this.audio.seekBar.setProgress(pos);
                    Audio52159.showCurrentTime(this.audio, "0:00");
                }
                if (this.audio.audioService.isPlaying()) {
                    this.audio.seekBar.postDelayed(this.audio.positionUpdater, 1000);
                    return;
                }
                return;
            }
            Audio52159.refreshControls();
        }
    }
}

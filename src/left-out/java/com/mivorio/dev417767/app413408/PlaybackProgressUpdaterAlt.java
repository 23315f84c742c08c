/*
 * Copies the service position into the seek bar and the time label, and reschedules itself every
 * second while playing.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackProgressUpdaterAlt implements Runnable {

    PlaybackProgressUpdaterAlt(Audio52131 a) {
        audio = a;
    }

    public final void run() {
        if (audio.audioService != null) {
            if (audio.seekBar != null) {
                int position = audio.audioService.getPosition();
                if (position != -1) {
                    audio.seekBar.setProgress(position);
                    Audio52131.access$5600(audio, Audio52131.access$3000(position));
                } else {
                    // A position of -1 is still written to the bar, but the label shows "0:00".
                    audio.seekBar.setProgress(position);
                    Audio52131.access$5600(audio, "0:00");
                }
                if (audio.audioService.isPlaying()) {
                    // With no repost when paused or stopped, the loop ends; progressRunnable must
                    // be posted again to restart it.
                    audio.seekBar.postDelayed(audio.progressRunnable, 1000);
                }
            } else {
                Audio52131.access$3900();
            }
        }
    }

    final Audio52131 audio;
}

/*
 * Updates an Audio52151's seek bar and time label from the audio service's position, re-posting
 * the runnable held in audio.progressUpdater every second while playing. Without a seek bar it
 * calls access$3900 instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdaterV2 implements Runnable {
    final Audio52151 audio;

    ProgressUpdaterV2(Audio52151 audio) {
        this.audio = audio;
    }

    public final void run() {
        if (this.audio.audioService != null) {
            if (this.audio.seekBar != null) {
                int position = audio.audioService.getCurrentPosition();
                // A position of -1 means none is known: the bar still gets -1 and the label shows
                // 0:00.
                if (position != -1) {
                    audio.seekBar.setProgress(position);
                    Audio52151.access$5600(audio, Audio52151.access$3000(position));
                } else {
                    audio.seekBar.setProgress(position);
                    Audio52151.access$5600(audio, "0:00");
                }
                // Once playback stops the loop ends, so it must be posted again to resume.
                if (audio.audioService.isPlaying()) {
                    this.audio.seekBar.postDelayed(audio.progressUpdater, 1000L);
                }
                return;
            }
            Audio52151.access$3900();
        }
    }
}

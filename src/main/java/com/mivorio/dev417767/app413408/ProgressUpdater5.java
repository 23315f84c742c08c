/*
 * Runnable that copies the service's playback position into the seek bar and the elapsed-time
 * label. While playing, it reposts seekUpdater on the seek bar every 1000 ms to keep the display
 * moving.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater5 implements Runnable {

    @Override
    public final void run() {
        if (audio.audioService != null) {
            if (audio.seekBar != null) {
                int position = audio.audioService.getCurrentPosition();
                // A position of -1 means none is known: the bar is still set to -1, and the label
                // shows "0:00" instead of a formatted time.
                if (position != -1) {
                    audio.seekBar.setProgress(position);
                    audio.setCurrentTime(
                            TimeFormatter.formatTime(position));
                } else {
                    audio.seekBar.setProgress(position);
                    audio.setCurrentTime("0:00");
                }
                // When playback is not playing, no repost happens, so the update chain ends until
                // something posts it again.
                if (audio.audioService.isPlaying()) {
                    audio.seekBar.postDelayed(audio.seekUpdater, 1000);
                }
            } else {
                // Without a seek bar only Audio52143.shouldLogPosition() is called, and nothing is
                // rescheduled.
                Audio52143.shouldLogPosition();
            }
        }
    }

    ProgressUpdater5(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}

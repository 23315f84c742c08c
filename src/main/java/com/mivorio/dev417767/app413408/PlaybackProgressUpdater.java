/*
 * Copies the service's current position into the seek bar and the time label, then reposts
 * progressRunnable after 1000 ms while playing, which gives a once-a-second refresh loop.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackProgressUpdater implements Runnable {

    PlaybackProgressUpdater(Audio52130 activity) {
        audio = activity;
    }

    public final void run() {
        if (audio.audioService != null) {
            if (audio.seekBar != null) {
                int position = audio.audioService.getCurrentPosition();
                if (position != -1) {
                    audio.seekBar.setProgress(position);
                    audio.setCurrentTime(TimeFormatter.formatTime(position));
                } else {
                    // For a position of -1, the bar still gets -1 and the label reads "0:00".
                    audio.seekBar.setProgress(position);
                    audio.setCurrentTime("0:00");
                }
                if (audio.audioService.isPlaying()) {
                    audio.seekBar.postDelayed(audio.progressRunnable, 1000);
                }
            } else {
                // Without a seek bar, this calls updateSeekBar and makes no repost.
                audio.updateSeekBar();
            }
        }
    }

    final Audio52130 audio;
}

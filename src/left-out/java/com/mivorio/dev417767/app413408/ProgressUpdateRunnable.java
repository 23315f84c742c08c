/*
 * Copies the service's playback position into the progress bar and time label. While the service
 * is playing, it re-posts audio.progressUpdater one second later, so updates stop once playback
 * stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable implements Runnable {
    final Audio52114 audio;

    ProgressUpdateRunnable(Audio52114 audio) {
        this.audio = audio;
    }

    @Override
    public final void run() {
        if (audio.audioService != null) {
            if (audio.progressBar != null) {
                int pos = audio.audioService.getPosition();
                // A position of -1 is still passed to the bar, but the label shows 0:00.
                if (pos != -1) {
                    audio.progressBar.setProgress(pos);
                    audio.setTrackTime(Audio52114.getTimeString(pos));
                } else {
                    audio.progressBar.setProgress(pos);
                    audio.setTrackTime("0:00");
                }
                if (audio.audioService.isPlaying()) {
                    audio.progressBar.postDelayed(audio.progressUpdater, 1000);
                }
            }
            else {
                Audio52114.getLogTag();
            }
        }
    }
}

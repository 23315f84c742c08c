package com.mivorio.dev417767.app413408;

/**
 * Refreshes the seek bar and time label, rescheduling itself each second while playing.
 */
final class ProgressUpdater5 implements Runnable {

    @Override
    public final void run() {
        if (audio.audioService != null) {
            if (audio.seekBar != null) {
                int position = audio.audioService.getCurrentPosition();
                // A position of -1 still goes to the seek bar, but the label shows 0:00.
                if (position != -1) {
                    audio.seekBar.setProgress(position);
                    Audio52143.access$5600(audio,
                            Audio52143.access$3000(position));
                } else {
                    audio.seekBar.setProgress(position);
                    Audio52143.access$5600(audio,"0:00");
                }
                if (audio.audioService.isPlaying()) {
                    // Stops rescheduling once playback is not running.
                    audio.seekBar.postDelayed(audio.progressRunnable, 1000);
                }
            } else {
                Audio52143.access$3900();
            }
        }
    }

    ProgressUpdater5(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}

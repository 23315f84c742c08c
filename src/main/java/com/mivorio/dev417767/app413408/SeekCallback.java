package com.mivorio.dev417767.app413408;

/**
 * Tick of the seek updater: moves the seek bar and current time to the service's position while
 * it plays this activity's playlist.
 */
final class SeekCallback implements Runnable {
    final Audio52118 activity;

    SeekCallback(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Updates only while the service plays this activity's playlist, so another playlist's
        // position never moves this seek bar.
        if (activity.seekBar != null && activity.isPlayingPlaylist() && activity.audioService.isPlaying()) {
            int position = activity.audioService.getCurrentPosition();
            // -1 means no position is known; the bar and the time then keep their last values.
            if (position != -1) {
                activity.seekBar.setProgress(position);
                activity.setCurrentTime(TimeFormatter.formatTime(position));
            }
        }
    }
}

package com.mivorio.dev417767.app413408;

/**
 * Moves the seek bar and time label to the current playback position, and reposts itself every
 * second while playing.
 */
final class SeekRunnable implements Runnable {
    final Audio52118 activity;

    SeekRunnable(Audio52118 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Until the service is bound nothing is updated and nothing is reposted.
        if (activity.audioService != null) {
            if (activity.seekBar != null) {
                int position = activity.audioService.getCurrentPosition();
                // -1 means no position is known; the label then reads 0:00.
                activity.seekBar.setProgress(position);
                activity.setCurrentTime(position != -1 ? TimeFormatter.formatTime(position) : "0:00");
                if (activity.audioService.isPlaying()) {
                    // Reposts only while playing; after a pause or stop the ticks end until the
                    // runnable is posted again.
                    activity.seekBar.postDelayed(activity.seekRunnable, 1000);
                }
            } else {
                // With no seek bar yet, updateSeekBar is called instead and no repost happens
                // here.
                activity.updateSeekBar();
            }
        }
    }
}

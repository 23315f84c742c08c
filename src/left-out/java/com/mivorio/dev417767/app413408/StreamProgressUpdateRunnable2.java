/*
 * Copies the service's playback position to the seek bar and time label. While the service is
 * playing, it posts activity.progressUpdater again after 1000 ms, so the updates stop once
 * playback stops. Without a seek bar it refreshes the play state, and without a service it does
 * nothing.
 */
package com.mivorio.dev417767.app413408;

final class StreamProgressUpdateRunnable2 implements Runnable {
    final Audio52083 activity;

    StreamProgressUpdateRunnable2(Audio52083 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if (activity.seekBar != null) {
                int position = activity.audioService.getPosition();
                // A position of -1 still goes to the seek bar, but the label shows 0:00 instead of
                // a formatted time.
                if (position != -1) {
                    activity.seekBar.setProgress(position);
                    Audio52083.setTimeLabel(activity, Audio52083.formatTime(position));
                } else {
                    activity.seekBar.setProgress(position);
                    Audio52083.setTimeLabel(activity, "0:00");
                }
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
                }
            } else {
                Audio52083.refreshPlayState();
            }
        }
    }
}

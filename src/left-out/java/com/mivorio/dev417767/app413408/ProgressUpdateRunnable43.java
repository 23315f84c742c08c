/*
 * Copies the service's playback position to the seek bar and time label. While the service is
 * playing, it posts activity.progressUpdater again after 1000 ms, so the updates stop by
 * themselves once playback stops. Without a seek bar it refreshes the play state instead, and
 * without a service it does nothing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable43 implements Runnable {
    final Audio52082 activity;

    ProgressUpdateRunnable43(Audio52082 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if (activity.seekBar != null) {
                int position = activity.audioService.getPosition();
                // A position of -1 is still passed to the seek bar, but the label shows 0:00
                // instead of a formatted time.
                if (position != -1) {
                    activity.seekBar.setProgress(position);
                    Audio52082.setTimeLabel(activity, Audio52082.formatTime(position));
                } else {
                    activity.seekBar.setProgress(position);
                    Audio52082.setTimeLabel(activity, "0:00");
                }
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000L);
                }
            } else {
                Audio52082.refreshPlayState();
            }
        }
    }
}

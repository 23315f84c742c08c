/*
 * Updates Audio52137's progress bar and time text from the audio service's current position. While
 * the service is playing, it posts activity.progressUpdater one second later, so the updates
 * repeat every second until playback stops.
 */
package com.mivorio.dev417767.app413408;

final class PlayerProgressUpdater implements Runnable {
    PlayerProgressUpdater(Audio52137 a) {
        activity = a;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if (activity.progressBar != null) {
                int currentPosition = activity.audioService.getPosition();

                // For a position of -1, the time text shows "0:00" instead of a formatted time.
                if (currentPosition != -1) {
                    // Update UI progress
                    activity.progressBar.setProgress(currentPosition);
                    Audio52137.updateTimeText(activity, Audio52137.formatTime(currentPosition));
                } else {
                    activity.progressBar.setProgress(currentPosition);
                    Audio52137.updateTimeText(activity, "0:00");
                }

                // The repost uses the activity's field rather than this object. If that field
                // holds another runnable, that runnable is what gets scheduled.
                if (activity.audioService.isPlaying()) {
                    // Schedule the next update in one second
                    activity.progressBar.postDelayed(activity.progressUpdater,
                            1000L);
                }

            } else {
                // No progress bar
                Audio52137.updateNowPlaying();
            }
        }
    }

    final Audio52137 activity;
}

/*
 * Refreshes Audio52138's progress bar and elapsed-time text from the audio service's position.
 * While playback continues, it posts activity.progressUpdater on the progress bar to run one
 * second later, which makes it a repeating one-second tick that ends once isPlaying is false.
 */
package com.mivorio.dev417767.app413408;

final class BrowserProgressUpdater implements Runnable {
    BrowserProgressUpdater(Audio52138 a) {
        activity = a;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if (activity.progressBar != null) {
                int currentPosition = activity.audioService.getPosition();

                // For a position of -1, the time text is set to "0:00" instead of a formatted
                // time.
                if (currentPosition != -1) {
                    // Update UI progress
                    activity.progressBar.setProgress(currentPosition);
                    Audio52138.updateTimeText(activity, Audio52138.formatTime(currentPosition));
                } else {
                    activity.progressBar.setProgress(currentPosition);
                    Audio52138.updateTimeText(activity, "0:00");
                }

                // The repost uses the activity's field, not this object, so the tick continues
                // only while that field refers to an updater. Nothing reposts once playback stops.
                if (activity.audioService.isPlaying()) {
                    // Schedule the next update in one second
                    activity.progressBar.postDelayed(activity.progressUpdater,
                            1000L);
                }

            } else {
                // No progress bar
                Audio52138.updateNowPlaying();
            }
        }
    }

    final Audio52138 activity;
}

package com.mivorio.dev417767.app413408;

/**
 * Runnable used to update playback progress.
 */
final class StreamProgressRunnable implements Runnable {
    final Audio52300 activity;

    StreamProgressRunnable(Audio52300 instance) {
        activity = instance;
    }

    /**
     * Updates the seek bar and the elapsed time text from the service's current position.
     * A position of -1 means playback has not started yet and shows "0:00". While the
     * service is playing, the update is scheduled again one second later.
     */
    public final void run() {
        if (activity.audioService != null) {
            if (activity.seekBar != null) {
                int position;

                position = activity.audioService.getCurrentPosition();
                // Both branches set the seek bar to the raw position, so -1 is passed to
                // setProgress as well.
                if (position != -1) {
                    activity.seekBar.setProgress(position);
                    activity.setElapsedText(Audio52300.formatTime(position));
                } else {
                    activity.seekBar.setProgress(position);
                    activity.setElapsedText("0:00");
                }

                // Rescheduling stops once playback stops, so a paused or stopped service ends the
                // one-second loop.
                if (activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000);
                }
            } else {
                // Without a seek bar nothing is rescheduled here.
                Audio52300.updateProgressViews();
            }
        }
    }
}

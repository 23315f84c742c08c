/*
 * Updates an Audio57218 activity's seek bar and elapsed-time label from the playback service's
 * current position. While playback continues, it posts the activity's progressUpdater on the seek
 * bar again one second later. Nothing happens when the service is null.
 */
package com.mivorio.dev417767.app413408;

/**
 * {@link Runnable} that is used to update the seek bar and elapsed time
 * label during track playback.
 */
final class ProgressUpdater28 implements Runnable {
    final Audio57218 activity;

    ProgressUpdater28(final Audio57218 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if(activity.seekBar != null) {
                final int currentPosition = activity.audioService.getCurrentPosition();
                // A position of -1 is written to the seek bar unchanged, and the label shows 0:00
                // instead of a formatted time.
                if(currentPosition != -1) {
                    activity.seekBar.setProgress(currentPosition);
                    final String pos = Audio57218.access$3000(currentPosition);
                Audio57218.access$5600(activity, pos);
                } else {
                activity.seekBar.setProgress(currentPosition);
                Audio57218.access$5600(activity, "0:00");
                }
                // The next update is posted only while playing, so the cycle ends once playback
                // stops or pauses and must be posted again to resume.
                if(activity.audioService.isPlaying()) {
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000);
                }
            } else {
                Audio57218.access$3900();
            }
        }
    }

}

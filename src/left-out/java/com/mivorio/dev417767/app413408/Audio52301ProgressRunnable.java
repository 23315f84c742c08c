/*
 * Copies the audio service's playback position into the progress bar and position label. While
 * playing, it reposts the activity's progressRunnable after 1000 ms, so updates repeat about once
 * a second.
 */
package com.mivorio.dev417767.app413408;

/**
 * Implements Runnable to reschedule progress bar updates.
 */
final class Audio52301ProgressRunnable implements Runnable {

    final Audio52301 activity;

    Audio52301ProgressRunnable(Audio52301 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.audioService != null) {
            if (activity.progressBar != null) {
                int pos = activity.audioService.getPosition();

                // A position of -1 is shown as "0:00"; any other value is formatted by
                // formatPosition.
                if (pos != -1) {
                    activity.progressBar.setProgress(pos);
                    activity.setPosition(Audio52301.formatPosition(pos));
                } else {
                    activity.progressBar.setProgress(pos);
                    activity.setPosition("0:00");
                }

                // Once playback stops, no repost is made, so the loop ends until something posts
                // the runnable again.
                if (activity.audioService.isPlaying()) {
                    activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
                }
            }
        }
    }

}

/*
 * Sets the seek bar and elapsed-time text from the service's position, then reposts itself a
 * second later while playback continues. Once playback stops, the chain ends until it is posted
 * again.
 */
package com.mivorio.dev417767.app413408;

class ProgressUpdater38 implements Runnable {
    final Audio52096 activity;

    ProgressUpdater38(Audio52096 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.audioService != null) {
            if (activity.progressBar != null) {
                int position = activity.audioService.getPosition();
                // A position of -1 still goes to the bar unchanged, but the text shows 0:00
                // instead of a formatted time.
                if (position != -1) {
                    activity.progressBar.setProgress(position);
                    Audio52096.setTimeText(activity, Audio52096.formatTime(position));
                } else {
                    activity.progressBar.setProgress(position);
                    Audio52096.setTimeText(activity, "0:00");
                }
                if (activity.audioService.isPlaying()) {
                    // It is not reposted when not playing, so a paused service leaves the last
                    // position shown.
                    activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
                }
            } else {
                // Without a progress bar, the static refreshPlayback is called instead.
                Audio52096.refreshPlayback();
            }
        }
    }
}

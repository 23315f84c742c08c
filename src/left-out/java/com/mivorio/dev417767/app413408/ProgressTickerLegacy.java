/*
 * Copies the playback position of Audio52326 into its progress bar and time label. While playback
 * continues it posts the activity's progressTicker again after 1000 ms; otherwise the cycle ends.
 * With no progress bar it calls refreshPlaybackUi and does not repost. A position of -1 goes to
 * the bar unchanged and shows the label as 0:00.
 */
package com.mivorio.dev417767.app413408;

final class ProgressTickerLegacy
implements Runnable {
    final Audio52326 activity;

    ProgressTickerLegacy(Audio52326 activity) {
        this.activity = activity;
    }

    public final void run() {
        if (this.activity.playbackService == null) {
            return;
        }
        if (this.activity.progressBar == null) {
            Audio52326.refreshPlaybackUi();
            return;
        }
        int position = this.activity.playbackService.getCurrentPosition();
        if (position != -1) {
            this.activity.progressBar.setProgress(position);
            Audio52326.setTimeText(this.activity, Audio52326.formatTime(position));
        } else {
            this.activity.progressBar.setProgress(position);
            Audio52326.setTimeText(this.activity, "0:00");
        }
        if (this.activity.playbackService.isPlaying()) {
            this.activity.progressBar.postDelayed(this.activity.progressTicker, 1000L);
            return;
        }
    }
}

/*
 * Updates the progress bar and time label from the service position. While the service is playing,
 * it reposts itself every 1000 ms, so updates end on their own once playback stops. With no bar it
 * stops updates, and with no service it does nothing.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable30 implements Runnable {

        final Audio57196 player;

        ProgressUpdateRunnable30(Audio57196 player) {
            this.player = player;
        }

        public final void run() {
            if (player.service != null) {
                if (player.progressBar != null) {
                    int position = player.service.getPosition();
                    // For -1 the bar is still given -1, but the label shows 0:00 instead of a
                    // formatted time.
                    if (position != -1) {
                        player.progressBar.setProgress(position);
                        player.updateProgress(Audio57196.formatTime(position));
                    } else {
                        player.progressBar.setProgress(position);
                        player.updateProgress("0:00");
                    }
                    if (player.service.isPlaying()) {
                        player.progressBar.postDelayed(player.progressRunnable, 1000);
                    }
                } else {
                    player.stopProgressUpdate();
                }
            }
        }

}

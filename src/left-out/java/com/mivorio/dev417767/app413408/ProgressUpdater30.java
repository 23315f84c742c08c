/*
 * Updates the Audio57227 seek bar and time label from the playback service's current position, and
 * posts itself again every second while playback runs.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater30 implements Runnable {
    final Audio57227 player;

    ProgressUpdater30(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void run() {
        if (player.service != null) {
            if (player.progressBar != null) {
                int position = player.service.getCurrentPosition();
                // A position of -1 is still passed to the bar, but the label shows 0:00 instead of
                // a formatted time.
                if (position != -1) {
                    player.progressBar.setProgress(position);
                    // The text produced by access$3000 from the position is what access$5600
                    // receives.
                    Audio57227.access$5600(player, Audio57227.access$3000(position));
                } else {
                    player.progressBar.setProgress(position);
                    Audio57227.access$5600(player, "0:00");
                }
                // Keep polling once a second while playback runs
                if (player.service.isPlaying())
                    player.progressBar.postDelayed(player.progressRunnable, 1000L);
            } else {
                // Without a progress bar this run does not post itself again.
                Audio57227.access$3900();
            }
        }
    }
}

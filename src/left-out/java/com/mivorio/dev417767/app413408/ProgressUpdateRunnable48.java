/*
 * Updates the progress bar and time label from the service position and reposts itself every 1000
 * ms while the service is playing, so the loop ends on its own once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable48 implements Runnable {

    final Audio52110 player;

    ProgressUpdateRunnable48(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public final void run() {
        if (player.playerService == null)
            return;
        if (player.progressBar != null) {
            int pos = player.playerService.getPosition();
            // A position of -1 is still passed to the bar, but the label shows 0:00 instead of a
            // formatted time.
            if (pos != -1) {
                player.progressBar.setProgress(pos);
                Audio52110.setTimeLabel(player, Audio52110.formatTime(pos));
            } else
            {
                player.progressBar.setProgress(pos);
                Audio52110.setTimeLabel(player, "0:00");
            }
            if (player.playerService.isPlaying())
                player.progressBar.postDelayed(player.progressRunnable, 1000L);
        } else
        {
            // With no progress bar, the UI is refreshed and nothing is reposted.
            Audio52110.refreshUi();
        }
    }
}

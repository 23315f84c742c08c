/*
 * Copies the service position into the progress bar and time label. While the service is playing,
 * it reposts player.progressUpdater every 1000 ms, so the refresh loop ends once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class AltProgressUpdateTask implements Runnable {
    AltProgressUpdateTask(Audio57208 audio) {
        player = audio;
    }

    @Override
    public void run() {
        if (player.service != null) {
            if (player.progressBar != null) {
                int progress = player.service.getPosition();
                // A position of -1 still goes to the bar unchanged, but the label shows 0:00
                // instead of a formatted time.
                if (progress != -1) {
                    player.progressBar.setProgress(progress);
                    Audio57208.access$5600(player, Audio57208.access$3000(progress));
                } else {
                    player.progressBar.setProgress(progress);
                    Audio57208.access$5600(player, "0:00");
                }

                if (player.service.isPlaying()) {
                    player.progressBar.postDelayed(player.progressUpdater, 1000);
                }
            } else {
                Audio57208.access$3900();
            }
        }
    };

    final Audio57208 player;
}

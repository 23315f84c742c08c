/*
 * Updates the seek bar and time label from the service's position. While playing, it reposts
 * player.progressUpdater at 1000 ms intervals, so the loop stops by itself after playback ends.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateTask5 implements Runnable {

    ProgressUpdateTask5(Audio57207 audio) {
        player = audio;
    }

    @Override
    public void run() {
        if (player.service != null) {
            if (player.progressBar != null) {
                int progress = player.service.getPosition();
                // For -1, the bar still receives -1, but the label reads 0:00 instead of a
                // formatted time.
                if (progress != -1) {
                    player.progressBar.setProgress(progress);
                    Audio57207.access$5600(player, Audio57207.access$3000(progress));
                } else {
                    player.progressBar.setProgress(progress);
                    Audio57207.access$5600(player, "0:00");
                }

                if (player.service.isPlaying()) {
                    player.progressBar.postDelayed(player.progressUpdater, 1000);
                }
            } else {
                Audio57207.access$3900();
            }
        }
    };

    final Audio57207 player;
}

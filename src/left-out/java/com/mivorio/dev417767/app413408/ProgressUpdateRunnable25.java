/*
 * Copies the audio service's position into an Audio52320's progress bar and reposts itself every
 * 1000 ms while playback goes on.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable25 implements Runnable {

    final Audio52320 player;

    ProgressUpdateRunnable25(Audio52320 audio) {
        player = audio;
    }

    @Override
    public final void run() {
        if (player.audioService != null) {
            if (player.progressBar != null) {
                int i = player.audioService.getCurrentPosition();
                // A position of -1 is still written to the bar, but the text passed on is fixed at
                // "0:00".
                if (i != -1) {
                    player.progressBar.setProgress(i);
                    Audio52320.access$5600(player, Audio52320.access$3000(i));
                } else {
                    player.progressBar.setProgress(i);
                    Audio52320.access$5600(player, "0:00");
                }
                // Once playback stops, no repost is made, so the cycle ends until the runnable is
                // posted again.
                if (player.audioService.isPlaying())
                    player.progressBar.postDelayed(player.progressUpdater, 1000L);
            } else {
                // Without a progress bar, access$3900 runs instead and nothing is reposted.
                Audio52320 audio = player;
                Audio52320.access$3900();
            }
        }
    }

}

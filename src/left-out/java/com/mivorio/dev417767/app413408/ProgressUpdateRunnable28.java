/*
 * Updates the progress bar and time label from the player's position, and reposts itself every
 * 1000 ms while the player is playing. Once playback stops or pauses, the loop ends by itself.
 * With no player service it does nothing and does not repost.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable28 implements Runnable {

    final Audio52336 owner;

    ProgressUpdateRunnable28(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int progress;
        if (owner.playerService != null) {
            if (owner.progressBar != null) {
                progress = owner.playerService.getPosition();
                // -1 is passed to the bar unchanged, but the label shows "0:00"; any other value
                // is formatted by access$3000.
                if (progress != -1) {
                    owner.progressBar.setProgress(progress);
                    Audio52336.access$5600(owner, Audio52336.access$3000(progress));
                } else {
                    owner.progressBar.setProgress(progress);
                    Audio52336.access$5600(owner, "0:00");
                }
                // The repost happens only while playing, so a paused player ends the polling until
                // something posts the runnable again.
                if (owner.playerService.isPlaying()) {
                    owner.progressBar.postDelayed(owner.progressRunnable, 1000);
                }
            } else {
                // With no progress bar, access$3900 is called instead and no repost happens.
                Audio52336.access$3900();
            }
        }
    }
}

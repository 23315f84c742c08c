/*
 * Copies the player's position onto the progress bar and the time text, then posts the activity's
 * progressRunnable again after 1000 ms while the player is playing, so the updates stop on their
 * own once playback stops.
 */
package com.mivorio.dev417767.app413408;

final class PlayerProgressTask implements Runnable {
    final Audio52310 activity;

    PlayerProgressTask(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.playerService != null) {
            if (this.activity.progressBar != null) {
                int position = this.activity.playerService.getPosition();
                // A position of -1 is passed to the bar as is, but the text is fixed at 0:00
                // rather than formatted.
                if (position != -1) {
                    this.activity.progressBar.setProgress(position);
                    Audio52310.access$5600(this.activity, Audio52310.access$3000(position));
                } else {
                    this.activity.progressBar.setProgress(position);
                    Audio52310.access$5600(this.activity, "0:00");
                }
                if (this.activity.playerService.isPlaying()) {
                    this.activity.progressBar.postDelayed(this.activity.progressRunnable, 1000);
                    return;
                }
                return;
            }
            // Reached only when the player service exists but the progress bar is null.
            Audio52310.access$3900();
        }
    }
}

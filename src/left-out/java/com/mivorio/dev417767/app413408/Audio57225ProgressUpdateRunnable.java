/*
 * Sets the seek bar to the player's position and refreshes the elapsed time text. While the player
 * is playing, it posts the activity's progressRunnable again after 1000 ms, so the loop ends once
 * playback stops. A position of -1 shows "0:00". Without a service, nothing runs.
 */
package com.mivorio.dev417767.app413408;

final class Audio57225ProgressUpdateRunnable implements Runnable {

    final Audio57225 activity;

    Audio57225ProgressUpdateRunnable(final Audio57225 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.service != null) {
            if (this.activity.seekBar != null) {
                final int position = this.activity.service.getCurrentPosition();
                if (position != -1) {
                    this.activity.seekBar.setProgress(position);
                    Audio57225.access$5600(this.activity, Audio57225.access$3000(position));
                }
                else {
                    this.activity.seekBar.setProgress(position);
                    Audio57225.access$5600(this.activity, "0:00");
                }
                if (this.activity.service.isPlaying()) {
                    this.activity.seekBar.postDelayed(this.activity.progressRunnable, 1000);
                }
            }
            else {
                Audio57225.access$3900();
            }
        }
    }

}

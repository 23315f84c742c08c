/*
 * Copies the audio service's position to the seek bar and time label. It reposts itself every 1000
 * ms while the service reports playing, so a stop or pause ends the loop after one last update.
 */
package com.mivorio.dev417767.app413408;

final class AltProgressUpdater2 implements Runnable {
    final Audio57211 activity;
    
    AltProgressUpdater2(Audio57211 activity) {
        this.activity = activity;
    }
    
    public final void run() {
        if(activity.audioService != null) {
            if(activity.seekBar != null) {
                int pos = activity.audioService.getPosition();
                // A position of -1 still goes to the bar unchanged, but the label shows "0:00"
                // instead of a formatted time.
                if(pos != -1) {
                    activity.seekBar.setProgress(pos);
                    Audio57211.access$5600(activity, Audio57211.access$3000(pos));
                } else {
                    activity.seekBar.setProgress(pos);
                    Audio57211.access$5600(activity, "0:00");
                }
                if(activity.audioService.isPlaying()) {
                    // The activity's progressUpdater field is what gets rescheduled, not
                    // necessarily this instance.
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000);
                }
            } else {
                Audio57211.access$3900();
            }
        }
    }
}

/*
 * Copies the audio service's position to the seek bar and time label. It reposts itself every 1000
 * ms while the service reports playing, so stopping or pausing ends the loop after one final
 * update.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdater25 implements Runnable {
    final Audio57210 activity;
    
    ProgressUpdater25(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void run() {
        if(activity.audioService != null) {
            if(activity.seekBar != null) {
                int pos = activity.audioService.getPosition();
                // A position of -1 is still given to the bar as is, but the label shows "0:00"
                // instead of a formatted time.
                if(pos != -1) {
                    activity.seekBar.setProgress(pos);
                    Audio57210.access$5600(activity, Audio57210.access$3000(pos));
                } else {
                    activity.seekBar.setProgress(pos);
                    Audio57210.access$5600(activity, "0:00");
                }
                if(activity.audioService.isPlaying()) {
                    // The activity's progressUpdater field is what gets rescheduled, and it is
                    // sent through the seek bar's message queue.
                    activity.seekBar.postDelayed(activity.progressUpdater, 1000);
                }
            } else {
                Audio57210.access$3900();
            }
        }
    }
}

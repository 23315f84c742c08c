/*
 * Updates the seek bar and elapsed-time text from the service's playback position, formatting it
 * through TimeFormatter. While the service is playing, it reposts the activity's progressUpdater
 * to run again after 1000 ms.
 */
package com.mivorio.dev417767.app413408;

final class AudioProgressRunnable implements Runnable {
   final Audio52144 activity;

   AudioProgressRunnable(Audio52144 activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if(this.activity.audioService != null) {
         if(this.activity.seekBar != null) {
            int position = this.activity.audioService.getCurrentPosition();
            // -1 means the service has no position to report
            if(position != -1) {
               this.activity.seekBar.setProgress(position);
               this.activity.setCurrentTimeText(TimeFormatter.formatTime(position));
            } else {
               // The -1 is still passed to setProgress, while the label shows 0:00 instead of a
               // formatted -1.
               this.activity.seekBar.setProgress(position);
               this.activity.setCurrentTimeText("0:00");
            }

            // When the service is not playing, no repost happens, so the update loop ends until
            // the updater is posted again.
            if(this.activity.audioService.isPlaying()) {
               this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000L);
            }
         } else {
            Audio52144.shouldLogPosition();
         }
      }

   }
}

/*
 * Updates the seek bar and elapsed-time text from the service's playback position. While the
 * service is playing, it reposts the activity's progressUpdater to run again after 1000 ms.
 * Without a seek bar, it syncs the playback state instead.
 */
package com.mivorio.dev417767.app413408;

final class PlayerProgressRunnable implements Runnable {
   final Audio52145 activity;

   PlayerProgressRunnable(Audio52145 activity) {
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
               this.activity.setCurrentTimeText(this.activity.formatTime(position));
            } else {
               // The -1 is still passed to setProgress, but the label is forced to 0:00 rather
               // than formatting -1.
               this.activity.seekBar.setProgress(position);
               this.activity.setCurrentTimeText("0:00");
            }

            // When the service is not playing, no repost happens, so updates stop until the
            // updater is posted again.
            if(this.activity.audioService.isPlaying()) {
               this.activity.seekBar.postDelayed(this.activity.progressUpdater, 1000L);
            }
         } else {
            this.activity.syncPlaybackState();
         }
      }

   }
}

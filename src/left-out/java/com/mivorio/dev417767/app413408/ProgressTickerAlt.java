/*
 * Updates the progress bar and elapsed-time text from the playback service's position, and
 * schedules itself again on the bar after one second while the service reports playing. Once
 * playback stops, no repost is made and updates cease until something posts progressUpdater again.
 */
package com.mivorio.dev417767.app413408;

final class ProgressTickerAlt implements Runnable {
   final Audio52128 activity;

   ProgressTickerAlt(Audio52128 audio) {
      this.activity = audio;
   }

   public final void run() {
      if(this.activity.audioService != null) {
         if(this.activity.progressBar != null) {
            int currentPosition = this.activity.audioService.getCurrentPosition();
            // -1 means the service has no valid position
            if(currentPosition != -1) {
               this.activity.progressBar.setProgress(currentPosition);
               Audio52128.access$5600(this.activity, Audio52128.access$3000(currentPosition));
            } else {
               // An invalid position still goes to the bar as -1, but the label shows 0:00.
               this.activity.progressBar.setProgress(currentPosition);
               Audio52128.access$5600(this.activity, "0:00");
            }
            if (this.activity.audioService.isPlaying()) {
               this.activity.progressBar.postDelayed(this.activity.progressUpdater, 1000L);
            }
         } else {
        	 // If the bar is missing, only the helper runs and no further tick is scheduled.
        	 Audio52128.access$3900();
         }
      }

   }
}

/*
 * Updates the progress bar and position label from the service, then reposts
 * activity.progressRunnable one second later while the service is playing, so updates stop once
 * playback stops.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable33 implements Runnable {
   final LocalPlaybackActivity activity;

   ProgressUpdateRunnable33(LocalPlaybackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if(activity.service != null) {
         if(activity.progressBar != null) {
            int position = activity.service.getCurrentPosition();
            // -1 is treated as no position: the bar still receives -1, but the label shows "0:00".
            if(position != -1) {
               activity.progressBar.setProgress(position);
               LocalPlaybackActivity.access$5600(activity, LocalPlaybackActivity.access$3000(position));
            } else {
               activity.progressBar.setProgress(position);
               LocalPlaybackActivity.access$5600(activity, "0:00");
            }

            if(activity.service.isPlaying()) {
               activity.progressBar.postDelayed(activity.progressRunnable, 1000L);
            }
         } else {
            LocalPlaybackActivity.access$3900();
         }
      }
   }
}

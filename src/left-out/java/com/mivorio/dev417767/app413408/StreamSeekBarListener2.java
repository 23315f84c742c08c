/*
 * Seek bar listener for LocalPlaybackActivity that responds only to user input: it seeks the
 * service if playback is ready and always refreshes the position label from the new progress.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class StreamSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
   final LocalPlaybackActivity activity;

   StreamSeekBarListener2(LocalPlaybackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean user) {
      // Progress set from code arrives with user false, so progress updates never trigger seeks.
      if(user && activity.service != null) {
         if(activity.isPlaybackReady()) {
            activity.service.seek(progress);
         }

         LocalPlaybackActivity.access$5600(activity, LocalPlaybackActivity.access$3000(progress));
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}

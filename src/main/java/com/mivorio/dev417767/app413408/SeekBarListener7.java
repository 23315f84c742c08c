/*
 * Handles seek-bar changes made by the user while an audio service is bound. Changes with fromUser
 * false, such as programmatic setProgress calls, are ignored.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class SeekBarListener7 implements SeekBar.OnSeekBarChangeListener {
   final Audio52144 activity;

   SeekBarListener7(Audio52144 activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if(fromUser && this.activity.audioService != null) {
         // The time label follows the thumb even when playback is inactive; the service is asked
         // to seek only while playback is active.
         if(this.activity.isPlaybackActive()) {
            this.activity.audioService.seekTo(progress);
         }

         this.activity.setCurrentTimeText(TimeFormatter.formatTime(progress));
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {}

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {}
}

/*
 * Lets the user scrub Audio52075's playback with a SeekBar. Only user changes made while an audio
 * service is set are handled. They seek when canSeek allows it, and the time label always follows
 * the dragged position.
 */
package com.mivorio.dev417767.app413408;

import android.widget.SeekBar;

final class ProgressSeekListener12
   implements SeekBar.OnSeekBarChangeListener
{
   final Audio52075 activity;

   ProgressSeekListener12( Audio52075 activity )
   {
      this.activity = activity;
   }

   public final void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
   {
      // Calls to setProgress from code arrive with fromUser false and never seek.
      if ( fromUser && activity.audioService != null )
      {
         if ( activity.canSeek() )
            activity.audioService.seekTo( progress );

         String duration = Audio52075.formatTime( progress );

         activity.setCurrentTimeText( duration );
      }
   }

   public final void onStartTrackingTouch( SeekBar seekBar )
   {
   }

   public final void onStopTrackingTouch( SeekBar seekBar )
   {
   }
}

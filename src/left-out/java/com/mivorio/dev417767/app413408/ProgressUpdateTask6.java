/*
 * Copies the audio service's playback position into Audio52075's seek bar and time label. While
 * the service is playing, it then reposts activity.progressUpdater one second later.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateTask6 implements Runnable
{
   final Audio52075 activity;

   ProgressUpdateTask6( Audio52075 activity )
   {
      this.activity = activity;
   }

   public final void run()
   {
      int currentPosition = 0;

      if ( activity.audioService != null )
      {
         if ( activity.seekBar != null )
         {
            currentPosition = activity.audioService.getCurrentPosition();

            // A position of -1 is still written to the seek bar as -1, but the label shows 0:00.
            if ( currentPosition != -1 )
            {
               activity.seekBar.setProgress( currentPosition );
               String currentTime = Audio52075.formatTime( currentPosition );
               activity.setCurrentTimeText( currentTime );
            }
            else
            {
               activity.seekBar.setProgress( currentPosition );
               activity.setCurrentTimeText( "0:00" );
            }

            // When playback is not running, no repost is made and the update chain ends here.
            if ( !(activity.audioService.isPlaying() ) )
               return;

            activity.seekBar.postDelayed( ProgressUpdateTask6.this.activity.progressUpdater, 1000L );
         }
         else
         {
            // With no seek bar, the controls are updated instead and nothing is reposted.
            activity.updateControls();
         }
      }
   }
}

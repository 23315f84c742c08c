/*
 * Copies the audio service's position into the seek bar and time label, and reposts itself each
 * second while playing; when there is no seek bar it calls updateSeekStatus instead.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable42 implements Runnable
{
   final Audio52081 player;
   
   ProgressUpdateRunnable42(Audio52081 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void run()
   {
      if (player.audioService != null)
      {
         if (player.seekBar != null)
         {
            final int newPos = player.audioService.getPosition();
            // A position of -1 still goes to the bar unchanged, but the label is fixed at "0:00".
            if (newPos != -1)
            {
               player.seekBar.setProgress(newPos);
               player.setTimeText(Audio52081.formatTime(newPos));
            }
            else
            {
               player.seekBar.setProgress(newPos);
               player.setTimeText("0:00");
            }
            
            // Rescheduling stops once playback stops, so updates resume only when the runnable is
            // posted again.
            if (player.audioService.isPlaying()) player.seekBar.postDelayed(player.progressUpdater,1000);
         }
         else
         {
            Audio52081.updateSeekStatus(); 
         }
      }
   }
}

/*
 * Sets an Audio52304 player's progress bar and time label from the audio service's position. While
 * playing, it posts the player's progressRunnable again after 1000 ms.
 */
package com.mivorio.dev417767.app413408;

final class ProgressUpdateRunnable20 implements Runnable
{
   final Audio52304 player;

   ProgressUpdateRunnable20(final Audio52304 player)
   {
      this.player = player;
   }

   public final void run()
   {
      if(this.player.audioService != null)
      {
         if(this.player.progressBar != null)
         {
            final int position = this.player.audioService.getPosition();
            // A position of -1 is passed to the bar unchanged, but the label reads 0:00 instead of
            // a formatted time.
            if(position != -1)
            {
               this.player.progressBar.setProgress(position);
               Audio52304.access$5600(this.player, Audio52304.access$3000(position));
            }
            else
            {
               this.player.progressBar.setProgress(position);
               Audio52304.access$5600(this.player, "0:00");
            }
            // When not playing nothing is re-posted, so updates stop until posted again.
            if(this.player.audioService.isPlaying())
            {
               this.player.progressBar.postDelayed(this.player.progressRunnable, 1000L);
            }
         }
         else
         {
            // Without a progress bar only Audio52304.access$3900 runs; with no service nothing
            // runs at all.
            Audio52304.access$3900();
         }
      }
   }
}

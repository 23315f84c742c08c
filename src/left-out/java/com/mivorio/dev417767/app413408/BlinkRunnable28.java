/*
 * Each run flips the player's indicator once between VISIBLE (0) and INVISIBLE (4).
 */
package com.mivorio.dev417767.app413408;

final class BlinkRunnable28 implements Runnable
{
   final Audio52304 player;

   BlinkRunnable28(final Audio52304 player)
   {
      this.player = player;
   }

   @Override
   public final void run()
   {
      if(this.player.indicator != null)
      {
         if(this.player.indicatorVisible)
         {
            this.player.indicator.setVisibility(0);
         }
         else
         {
            this.player.indicator.setVisibility(4);
         }
         // The flag is flipped after use, so it decides the next run; with no indicator nothing
         // changes.
         this.player.indicatorVisible ^= true;
      }
   }
}

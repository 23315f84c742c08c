/*
 * Flips the player's blink view between visible and invisible on each run, and does nothing when
 * no view is set.
 */
package com.mivorio.dev417767.app413408;

import android.view.View;

final class VisibilityToggleRunnable2 implements Runnable
{
   final Audio52081 player;
   
   VisibilityToggleRunnable2(Audio52081 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void run()
   {
      if (player.blinkView != null)
      {
         // The current blinkState selects the visibility and is then inverted, so true shows the
         // view and the next run hides it.
         if (player.blinkState) player.blinkView.setVisibility(View.VISIBLE);
         else player.blinkView.setVisibility(View.INVISIBLE);
         player.blinkState = !player.blinkState;
      }
   }
}

/*
 * Restores the given scroll view to the player's stored vertical position, read when run rather
 * than when created.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable18 implements Runnable
{
   final Audio52081 player;
   final ScrollView scrollView;

   ScrollRunnable18(Audio52081 thePlayer, ScrollView theScrollView)
   {
      player = thePlayer;
      scrollView = theScrollView;
   }

   @Override
   public void run()
   {
      scrollView.scrollTo(0, player.scrollPosition);
   }
}

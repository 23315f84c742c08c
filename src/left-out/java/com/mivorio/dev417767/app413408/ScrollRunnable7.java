/*
 * Scrolls the given ScrollView to the Audio52304 player's stored scrollY, keeping the horizontal
 * offset at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class ScrollRunnable7 implements Runnable
{
   final Audio52304 player;

   final ScrollView scrollView;

   ScrollRunnable7(final Audio52304 player, final ScrollView scrollView)
   {
      this.player = player;
      this.scrollView = scrollView;
   }

   @Override
   public final void run()
   {
      // scrollY is read when run executes, not at construction.
      this.scrollView.scrollTo(0, this.player.scrollY);
   }
}

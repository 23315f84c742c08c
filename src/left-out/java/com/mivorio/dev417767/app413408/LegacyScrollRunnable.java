/*
 * Scrolls the given ScrollView to the Audio52303 player's stored scrollY, with the horizontal
 * offset at 0.
 */
package com.mivorio.dev417767.app413408;

import android.widget.ScrollView;

final class LegacyScrollRunnable implements Runnable
{
   final Audio52303 player;

   final ScrollView scrollView;

   LegacyScrollRunnable(final Audio52303 player, final ScrollView scrollView)
   {
      this.player = player;
      this.scrollView = scrollView;
   }

   @Override
   public final void run()
   {
      // scrollY is read at run time, so the latest stored value is used.
      this.scrollView.scrollTo(0, this.player.scrollY);
   }
}

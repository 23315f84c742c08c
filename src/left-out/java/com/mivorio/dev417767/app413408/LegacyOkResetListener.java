/*
 * Clears the Audio52303 player's infoShown flag when a dialog button is clicked; the button index
 * n is ignored.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LegacyOkResetListener implements DialogInterface.OnClickListener
{
   final Audio52303 player;

   LegacyOkResetListener(final Audio52303 player)
   {
      this.player = player;
   }

   public final void onClick(final DialogInterface dialogInterface, final int n)
   {
      this.player.infoShown = false;
   }
}

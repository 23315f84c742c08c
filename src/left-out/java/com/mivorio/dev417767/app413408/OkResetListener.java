/*
 * Clears the Audio52304 player's infoShown flag when a dialog button is clicked, whichever button
 * n names.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class OkResetListener implements DialogInterface.OnClickListener
{
   final Audio52304 player;

   OkResetListener(final Audio52304 player)
   {
      this.player = player;
   }

   public final void onClick(final DialogInterface dialogInterface, final int n)
   {
      this.player.infoShown = false;
   }
}

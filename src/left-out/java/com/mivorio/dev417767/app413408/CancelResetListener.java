/*
 * When a dialog is cancelled, clears the Audio52304 player's infoShown flag so the info no longer
 * counts as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelResetListener implements DialogInterface.OnCancelListener
{
   final Audio52304 player;

   CancelResetListener(final Audio52304 player)
   {
      this.player = player;
   }

   public final void onCancel(final DialogInterface dialogInterface)
   {
      this.player.infoShown = false;
   }
}

/*
 * When a dialog is cancelled, resets the Audio52303 player's infoShown flag so the info is no
 * longer marked as showing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LegacyCancelResetListener implements DialogInterface.OnCancelListener
{
   final Audio52303 player;

   LegacyCancelResetListener(final Audio52303 player)
   {
      this.player = player;
   }

   public final void onCancel(final DialogInterface dialogInterface)
   {
      this.player.infoShown = false;
   }
}

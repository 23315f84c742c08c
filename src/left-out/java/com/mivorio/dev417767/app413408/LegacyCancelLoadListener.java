/*
 * When its dialog is cancelled, cancels an Audio52303 player's refreshTask, runs two player hooks
 * and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class LegacyCancelLoadListener implements DialogInterface.OnCancelListener
{
   final Audio52303 player;

   LegacyCancelLoadListener(final Audio52303 player)
   {
      this.player = player;
   }

   public final void onCancel(final DialogInterface dialogInterface)
   {
      // With no refreshTask the listener does nothing, so dialog 3 stays.
      if(this.player.refreshTask != null)
      {
         // cancel(true) lets the running background work be interrupted.
         this.player.refreshTask.cancel(true);
         Audio52303.access$5100(this.player);
         Audio52303.access$4400(this.player);
         this.player.removeDialog(3);
      }
   }
}

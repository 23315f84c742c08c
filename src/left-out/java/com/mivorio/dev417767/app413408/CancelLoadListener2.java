/*
 * When its dialog is cancelled, cancels an Audio52304 player's refreshTask, runs two player hooks
 * and removes dialog 3.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelLoadListener2 implements DialogInterface.OnCancelListener
{
   final Audio52304 player;

   CancelLoadListener2(final Audio52304 player)
   {
      this.player = player;
   }

   public final void onCancel(final DialogInterface dialogInterface)
   {
      // With no refreshTask nothing happens, and dialog 3 is not removed.
      if(this.player.refreshTask != null)
      {
         // cancel(true) allows the running background thread to be interrupted.
         this.player.refreshTask.cancel(true);
         Audio52304.access$5100(this.player);
         Audio52304.access$4400(this.player);
         this.player.removeDialog(3);
      }
   }
}

/*
 * When the dialog is cancelled during a pending info lookup, interrupts the task, clears it from
 * the player, stops its timeout and removes dialog 3; with no task it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class CancelTaskOnCancelListener5 implements DialogInterface.OnCancelListener
{
   final Audio52081 player;
   
   CancelTaskOnCancelListener5(Audio52081 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void onCancel(DialogInterface dialog)
   {
      if (player.infoTask != null)
      {
         player.infoTask.cancel(true);
         player.clearInfoTask();
         player.stopInfoTimeout();
         player.removeDialog(3);
      }
   }
}

/*
 * Clears the player's info-dialog-shown flag when the dialog is cancelled, so the flag follows the
 * dialog's visibility.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnCancelListener3 implements DialogInterface.OnCancelListener
{
   final Audio52081 player;
   
   DismissOnCancelListener3(Audio52081 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void onCancel(DialogInterface dialog)
   {
      player.infoDialogShown = false;
   }
}

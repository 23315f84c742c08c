/*
 * Clears the player's info-dialog-shown flag when a dialog button is clicked, matching the cancel
 * path.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class DismissOnClickListener3 implements DialogInterface.OnClickListener
{
   final Audio52081 player;
   
   DismissOnClickListener3(Audio52081 thePlayer)
   {
      player = thePlayer;
   }
 
   @Override
   public void onClick(DialogInterface dialog, int which)
   {
      player.infoDialogShown = false;
   }
}

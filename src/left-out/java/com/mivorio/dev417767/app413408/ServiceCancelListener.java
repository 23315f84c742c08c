/*
 * Clears the player's dialogVisible flag when a dialog is cancelled, so the player stops treating
 * it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ServiceCancelListener implements DialogInterface.OnCancelListener
{
    final Audio52102 player;
	ServiceCancelListener(Audio52102 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void onCancel(DialogInterface dialogInterface)
	{
	    player.dialogVisible = false;
	}
}

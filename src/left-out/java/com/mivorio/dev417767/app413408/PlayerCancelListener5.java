/*
 * Clears the player's dialogVisible flag when a dialog is cancelled, so the player stops treating
 * it as shown.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerCancelListener5 implements DialogInterface.OnCancelListener
{
    final Audio52101 player;
	PlayerCancelListener5(Audio52101 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void onCancel(DialogInterface dialogInterface)
	{
	    player.dialogVisible = false;
	}
}

/*
 * Clears the player's dialogVisible flag when any dialog button is clicked, no matter which button
 * it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerClickListener2 implements DialogInterface.OnClickListener
{
    final Audio52101 player;
	PlayerClickListener2(Audio52101 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton)
	{
	    player.dialogVisible = false;
	}
}

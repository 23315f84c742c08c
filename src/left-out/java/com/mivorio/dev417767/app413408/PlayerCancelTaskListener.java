/*
 * When a dialog is cancelled, cancels the player's sync task with interruption, refreshes dialog
 * content and display, then removes dialog 3; does nothing without a task.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerCancelTaskListener implements DialogInterface.OnCancelListener
{
    final Audio52101 player;
	PlayerCancelTaskListener(Audio52101 player)
	{
	    this.player = player;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (player.syncTask != null)
		{
		    player.syncTask.cancel(true);
			Audio52101.updateDialogContent(player);
			Audio52101.resetDisplay(player);
		    player.removeDialog(3);
		}
	}
}

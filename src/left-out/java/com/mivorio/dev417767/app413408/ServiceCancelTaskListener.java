/*
 * When a dialog is cancelled, cancels the player's sync task with interruption, refreshes dialog
 * content and display, then removes dialog 3; does nothing without a task.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class ServiceCancelTaskListener implements DialogInterface.OnCancelListener
{
    final Audio52102 player;
	ServiceCancelTaskListener(Audio52102 player)
	{
	    this.player = player;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (player.syncTask != null)
		{
		    player.syncTask.cancel(true);
			Audio52102.updateDialogContent(player);
			Audio52102.resetDisplay(player);
		    player.removeDialog(3);
		}
	}
}

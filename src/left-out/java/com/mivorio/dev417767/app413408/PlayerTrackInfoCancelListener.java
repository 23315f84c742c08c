/*
 * On cancel, if a stateTask exists, it cancels that task with interruption, ends the track info
 * request, clears the task and removes dialog 3; otherwise it does nothing.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerTrackInfoCancelListener implements DialogInterface.OnCancelListener {
	final Audio52315 player;

	PlayerTrackInfoCancelListener(Audio52315 player) {
		this.player = player;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (player.stateTask != null) {
			player.stateTask.cancel(true);
			Audio52315.endTrackInfoRequest(player);
			Audio52315.clearTrackInfoTask(player);
			player.removeDialog(3);
		}
	}
}

/*
 * Clears the player's infoDialogOpen flag when the info dialog is cancelled, so the player no
 * longer counts it as open.
 */
package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerCancelListener2 implements DialogInterface.OnCancelListener {
	final Audio52315 player;

	PlayerCancelListener2(Audio52315 player) {
		this.player = player;
	}

	// Called when an info dialog is cancelled.
	@Override
	public final void onCancel(DialogInterface dialog) {
		player.infoDialogOpen = false;
	}
}

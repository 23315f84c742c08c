package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

final class PlayerDialogClickListener2 implements DialogInterface.OnClickListener {
	final Audio52315 player;

	PlayerDialogClickListener2(Audio52315 player) {
		this.player = player;
	}

	// Called when a button on an info dialog is clicked.
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any button clears the open flag, the same as a cancel.
		player.infoDialogOpen = false;
	}
}

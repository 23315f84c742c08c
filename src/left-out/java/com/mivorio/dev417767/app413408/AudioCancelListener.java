package com.mivorio.dev417767.app413408;

final class AudioCancelListener implements android.content.DialogInterface.OnCancelListener {

	final Audio52078                            screen;     // audio screen which owns the listener

	/**
	 * Creates an OnCancelListener which will respond to the given player.
	 *
	 * @param	player	the screen which owns the listener
	 */
	AudioCancelListener(Audio52078 player){ screen = player; }

	/**
	 * Called by the Android OS when the currently-showing dialog is canceled.
	 *
	 * We indicate the change to the player.
	 *
	 * @param	dialog	the dialog sending the cancel event
	 */
	public final void onCancel(android.content.DialogInterface dialog){
		// Keeps the screen's flag in step when the info dialog is closed with back.
		screen.dialogShowing = false;
	}
}

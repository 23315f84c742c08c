package com.mivorio.dev417767.app413408;

final class AudioDismissListener implements android.content.DialogInterface.OnClickListener {

	final Audio52078                           screen;     // audio screen which owns the listener

	/**
	 * Creates an OnClickListener which will respond to the given player.
	 *
	 * @param	player	the screen which owns the listener
	 */
	AudioDismissListener(Audio52078 player){ screen = player; }

	/**
	 * Called by the Android OS when a button of the currently-showing dialog is clicked.
	 *
	 * We indicate the change to the player.
	 *
	 * @param	dialog	the dialog sending the click event
	 * @param	which	a value indicating which button was clicked
	 */
	public final void onClick(android.content.DialogInterface dialog, int which){
		// Any button clears the flag; which button was pressed is ignored.
		screen.dialogShowing = false;
	}
}

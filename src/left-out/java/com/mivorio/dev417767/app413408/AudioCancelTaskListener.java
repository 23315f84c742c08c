package com.mivorio.dev417767.app413408;

final class AudioCancelTaskListener implements android.content.DialogInterface.OnCancelListener {

	final Audio52078                           screen;     // audio screen which owns the listener

	/**
	 * Creates an OnCancelListener which will respond to the given player.
	 *
	 * @param	player	the screen which owns the listener
	 */
	AudioCancelTaskListener(Audio52078 player){ screen = player; }

	/**
	 * Called by the Android OS when the currently-showing dialog is canceled.
	 *
	 * We cancel the currently-active info retrieval task and then
	 * dismiss the retrieval dialog.
	 *
	 * @param	dialog	the dialog sending the cancel event
	 */
	public final void onCancel(android.content.DialogInterface dialog){
		// Without an active task the cancel does nothing and the progress dialog stays.
		if (screen.infoTask != null){
			// true lets the task's thread be interrupted.
			screen.infoTask.cancel(true);
			Audio52078.access$5100(screen);
			Audio52078.access$4400(screen);
			screen.removeDialog(3);
		}
	}
}

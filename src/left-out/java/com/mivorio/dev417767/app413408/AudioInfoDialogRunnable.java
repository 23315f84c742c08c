package com.mivorio.dev417767.app413408;

final class AudioInfoDialogRunnable implements Runnable {

	final Audio52078                   screen;     // audio screen which owns the runnable
	final AudioItem                    item;       // audio item which owns the info

	/**
	 * Creates an AudioInfoDialogRunnable which can be used to display the
	 * info dialog for the given AudioItem.
	 *
	 * @param	owner	the screen which created the runnable
	 * @param	target	the AudioItem for which to display info
	 */
	AudioInfoDialogRunnable(Audio52078 owner, AudioItem target){
		screen = owner;
		item = target;
	}

	/**
	 * Shows the item info dialog for the current item.
	 *
	 * The dialog is configured with the description and subtitle of the AudioItem;
	 * all other info strings are empty.
	 */
	public final void run(){
		// The progress dialog is removed before the info dialog is shown so they never stack.
		screen.removeDialog(3);
		Audio52078.access$4400(screen);
		Audio52078.access$5100(screen);
		screen.description = item.getDescription();
		screen.infoArtist = "";
		screen.infoAlbum = "";
		screen.infoGenre = "";
		screen.status = "";
		screen.subtitle = item.getSubtitle();
		Audio52078.access$4800(screen);
		screen.dialogShowing = true;
		screen.showDialog(2);
	}
}

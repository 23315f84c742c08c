package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Marks the metadata dialog box as no longer shown when its
 * button is clicked.
 */
final class DismissClickListener5 implements DialogInterface.OnClickListener
{
	/**
	 * Set once at construction; only showingTrackInfo is changed.
	 */
	final Audio52068 player;


	DismissClickListener5(Audio52068 audioPlayer)
	{
		player = audioPlayer;
	}

	/**
	 * On a click by the user, mark the dialog as no longer shown.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The flag is cleared for any button, whatever the value of which.
		player.showingTrackInfo = false;
	}
}

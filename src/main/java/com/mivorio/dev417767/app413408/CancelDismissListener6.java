package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * Marks the metadata dialog box as no longer shown when it is
 * cancelled.
 */
final class CancelDismissListener6 implements DialogInterface.OnCancelListener 
{
	/**
	 * Set once at construction; only showingTrackInfo is changed.
	 */
	final Audio57231 player;


	CancelDismissListener6(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	/**
	 * On cancellation by the user, mark the dialog as no longer shown.
	 */
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// Cancelling by back or outside touch bypasses the click listener, so the flag has to be
		// cleared here too.
		player.showingTrackInfo = false;
	}
}

package com.mivorio.dev417767.app413408;

import android.content.DialogInterface;

/**
 * This stops the loading of metadata when the user cancels it
 * from the load progress dialog box.
 */
final class CancelLoadListener5 implements DialogInterface.OnCancelListener
{
	final Audio57231 player;


	CancelLoadListener5(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		// With no loader, cancelling does nothing beyond what the dialog does itself.
		if (player.trackInfoLoader != null)
		{
			// Passing true interrupts a running load so its callback does not go on to open the
			// info dialog.
			player.trackInfoLoader.cancel(true);
			player.pendingTrackInfoItem = null;
			player.trackInfoLoader = null;
			// Dismiss the progress dialog
			player.removeDialog(3);
		}
	}
}

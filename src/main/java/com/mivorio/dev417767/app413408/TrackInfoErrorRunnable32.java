package com.mivorio.dev417767.app413408;

import android.widget.Toast;

/**
 * This puts up the info loading error on the UI thread.
 */
final class TrackInfoErrorRunnable32 implements Runnable 
{
	/**
	 * Set once at construction; the player serves as the Toast context.
	 */
	final Audio57231 player;


	TrackInfoErrorRunnable32(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	@Override
	public final void run() 
	{
		// Dismiss the progress dialog
		player.removeDialog(3);
		// Show a generic error message
		Toast.makeText(player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}

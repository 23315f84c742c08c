/*
 * Removes dialog 3 and shows a long toast saying the track information could not be fetched.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class PlayerShowTrackErrorTask implements Runnable
{
    final Audio52101 player;
	PlayerShowTrackErrorTask(Audio52101 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void run()
	{
	    player.removeDialog(3);
	    Toast.makeText(player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}

/*
 * Removes dialog 3 and shows a long unable_to_get_track_info toast; the loading state and task are
 * left as they are.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class ShowTrackInfoErrorRunnable5 implements Runnable {

	final Audio57205 player;
	
	ShowTrackInfoErrorRunnable5(Audio57205 player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.removeDialog(3);
		Toast.makeText(player, R.string.unable_to_get_track_info, 
				Toast.LENGTH_LONG).show();			
	}
	
}

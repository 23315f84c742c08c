/*
 * Closes dialog 3 and shows a long toast saying the track info could not be fetched; it leaves
 * infoDialogOpen as it is.
 */
package com.mivorio.dev417767.app413408;

import android.widget.Toast;

final class RadioTrackInfoErrorToast implements Runnable {
	final Audio52316 player;

	RadioTrackInfoErrorToast(Audio52316 player) {
		this.player = player;
	}

	@Override
	public final void run() {
		player.removeDialog(3);
		Toast.makeText(player, R.string.unable_to_get_track_info, Toast.LENGTH_LONG).show();
	}
}

/*
 * Connects an Audio52316 player to the audio service. On connect it stores the service, refreshes
 * controls and shows a paused state if needed. It then reconciles playlists and resumes a pending
 * track before calling onServiceReady; on disconnect it only clears playerBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class RadioServiceConnection implements ServiceConnection {
	final Audio52316 player;

	RadioServiceConnection(Audio52316 player) {
		this.player = player;
	}

	// Called when the service is connected.
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		player.audioService = (AudioService)((ServiceBinder)service).getService();
		player.playerBound = true;
		player.refreshControls();
		Audio52316.checkProgressState();
		if (player.audioService.getState() == PlaybackState.Paused)
			Audio52316.showPausedState(player);
		if (player.playlist != null && player.audioService != null) {
			Playlist svcList = player.audioService.getPlaylist();
			// An empty or missing service playlist is replaced by the player's. A non-empty one is
			// adopted only if it matches; otherwise both lists are left as they are.
			if (svcList == null || svcList.size() == 0) {
				player.audioService.setPlaylist(player.playlist);
				player.audioService.refresh();
				player.audioService.setPlayerTag(Audio52316.getPlayerTag());
			} else {
				// Adopting the service's instance keeps the player and its adapter on the same
				// list object the service plays.
				if (player.playlist.matches(svcList)) {
					player.playlist = svcList;
					player.audioService.refresh();
					player.audioService.setPlayerTag(Audio52316.getPlayerTag());
					Audio52316.getPlayerTag();
					// update list adapter
					PlaylistAdapter adapter = (PlaylistAdapter)player.getListAdapter();
					if (adapter != null)
						adapter.setPlaylist(svcList);
				}
			}
			Audio52316.getPlayerTag();
			// The pending resume runs once and is then cleared.
			if (player.resumePending) {
				Audio52316.resumeTrack(player);
				Audio52316.clearResume(player);
			}
		}
		Audio52316.onServiceReady(player);
	}

	// Called when the service is unexpectedly disconnected.
	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
		player.playerBound = false;
	}
}

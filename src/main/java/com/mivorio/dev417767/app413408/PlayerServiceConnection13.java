/*
 * Connects the owner to the player service. It stores the service, refreshes the seek bar and
 * starts the progress updater if playback is paused. It then reconciles playlists and plays track
 * 0 once if a refresh on start was requested. Last, it sets the shuffle and repeat indicators from
 * the owner's modes. Disconnection clears only the connected flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection13 implements ServiceConnection {
	final Audio52327 owner;

	PlayerServiceConnection13(Audio52327 activity) {
		owner = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.audioService = (AudioService) ((ServiceBinder) service).getService();
		owner.serviceConnected = true;
		owner.updateSeekBar();
		if (owner.audioService.getPlaybackState() == PlaybackState.Paused) {
			owner.progressUpdater.start();
		}
		if ((owner.playlist != null) && (owner.audioService != null)) {
			Playlist servicePlaylist = owner.audioService.getPlaylist();
			// An empty service takes this activity's playlist; a service already holding this
			// same playlist wins, and the adapter is switched to it.
			if ((servicePlaylist == null) || (servicePlaylist.size() == 0)) {
				owner.audioService.setPlaylist(owner.playlist);
				owner.audioService.syncPlaylist();
				owner.audioService.setLoggingEnabled(Audio52327.isLoggingEnabled());
			} else if (owner.playlist.isSamePlaylist(servicePlaylist)) {
				owner.playlist = servicePlaylist;
				owner.audioService.syncPlaylist();
				owner.audioService.setLoggingEnabled(Audio52327.isLoggingEnabled());
				PlaylistAdapter adapter = (PlaylistAdapter) owner.getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(servicePlaylist);
				}
			}
			// Track 0 is started only when a refresh on start was requested.
			if (owner.refreshPlaylistOnStart) {
				owner.playTrack(0);
				// Clearing the flag stops a later reconnect from starting track 0 again.
				owner.refreshPlaylistOnStart = false;
			}
		}
		owner.updateShuffleIndicator(owner.getShuffleMode());
		owner.updateRepeatIndicator(owner.getRepeatMode());
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.serviceConnected = false;
	}
}

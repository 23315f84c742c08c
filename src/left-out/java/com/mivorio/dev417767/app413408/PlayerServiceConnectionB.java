/*
 * Wires the owner to the player service once it binds. It stores the service, refreshes the seek
 * bar and playback UI, and shows the paused state if the player is paused. It then reconciles
 * playlists, can restore playback and start a refresh, and ends with finishServiceSetup.
 * Disconnection only clears the connected flag and keeps the service reference.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnectionB implements ServiceConnection {
	final Audio52328 owner;

	PlayerServiceConnectionB(Audio52328 audio52328) {
		owner = audio52328;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.audioService = (AudioService) ((ServiceBinder) service).getService();
		owner.serviceConnected = true;
		owner.updateSeekBar();
		Audio52328.updatePlaybackUi();
		if (owner.audioService.getPlayerState() == PlaybackState.Paused) {
			Audio52328.showPausedState(owner);
		}
		if ((owner.playlist != null) && (owner.audioService != null)) {
			Playlist servicePlaylist = owner.audioService.getPlaylist();
			// An empty service takes this activity's playlist; a service already holding this
			// same one wins, and the adapter is switched to it; another one is left alone.
			if ((servicePlaylist == null) || (servicePlaylist.size() == 0)) {
				owner.audioService.setPlaylist(owner.playlist);
				owner.audioService.reloadPlaylist();
				owner.audioService.setPlaybackMode(Audio52328.getPlaybackMode());
			} else if (owner.playlist.isSamePlaylist(servicePlaylist)) {
				owner.playlist = servicePlaylist;
				owner.audioService.reloadPlaylist();
				owner.audioService.setPlaybackMode(Audio52328.getPlaybackMode());
				Audio52328.getPlaybackMode();
				PlaylistAdapter adapter = (PlaylistAdapter) owner.getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(servicePlaylist);
				}
			}
			Audio52328.getPlaybackMode();
			// refreshPlaylistOnStart is read but not cleared here, so each reconnect while it is
			// set restores state and starts the refresh again.
			if (owner.refreshPlaylistOnStart) {
				Audio52328.restorePlaybackState(owner);
				Audio52328.startRefresh(owner);
			}
		}
		Audio52328.finishServiceSetup(owner);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.serviceConnected = false;
	}
}

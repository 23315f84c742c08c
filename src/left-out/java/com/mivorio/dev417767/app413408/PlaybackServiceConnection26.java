/*
 * Links an Audio57205 to the bound playback service: it stores the service, refreshes controls and
 * progress and reflects a paused state, then reconciles playlists. A non-empty service playlist
 * that matches the player's is adopted, with the adapter repointed at it; an empty or missing one
 * is replaced by the player's playlist. Both paths prepare the playlist and set the playback mode
 * before any pending play request runs.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection26 implements ServiceConnection {

	final Audio57205 player;
	
	PlaybackServiceConnection26(Audio57205 player) {
		this.player = player;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		player.audioService = (AudioService) ((ServiceBinder) service).getService();
		player.audioServiceBound = true;
		player.updateControls();
		Audio57205.refreshProgress();
		if (player.audioService.getState() == PlaybackState.Paused) {
			player.showPausedState();
		}
		if ((player.playlist != null) && (player.audioService != null)) {
			Playlist playing = player.audioService.getPlaylist();
			if ((playing != null) && (playing.size() != 0)) {
				// adopt the service's playlist instance when it matches ours
				if (player.playlist.matches(playing)) {
					player.playlist = playing;
			        player.audioService.preparePlaylist();
			        player.audioService.setPlaybackMode(Audio57205.playbackMode());
			        Audio57205.playbackMode();
					PlaylistAdapter adapter = (PlaylistAdapter) player.getListAdapter();
					if (adapter != null) {
						adapter.setPlaylist(player.playlist);
					}
				}
			} else {
				player.audioService.setPlaylist(player.playlist);
		        player.audioService.preparePlaylist();
		        player.audioService.setPlaybackMode(Audio57205.playbackMode());
			}
			Audio57205.playbackMode();
			// Playback starts only after the service holds the playlist, and the request is
			// cleared so it is not replayed later.
			if (player.playRequested) {
				player.startRequestedPlayback();
				player.clearPlayRequest();
			}
		}
		player.refreshPlaybackUi();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		// Only the bound flag is cleared; audioService still references the old service.
		player.audioServiceBound = false;
	}
}

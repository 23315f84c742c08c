/*
 * Syncs Audio52337 with its playback service once bound. It stores the service, refreshes the seek
 * bar and playback state, and restores a paused display. It then reconciles the screen's playlist
 * with the service's before finishing the connect. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection14 implements ServiceConnection {
	final Audio52337 audio;

	AudioServiceConnection14(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		audio.audioService = (AudioService) ((ServiceBinder) service).a();
		audio.serviceBound = true;
		audio.updateSeekBar();
		Audio52337.refreshPlaybackState();

		if (audio.audioService.u() == PlaybackState.Paused) {
			Audio52337.restorePausedState(audio);
		}

		// When the service holds a non-empty playlist, the screen adopts it and updates its
		// adapter only if audio.playlist.a returns true. Otherwise the service is handed the
		// screen's list.
		if (audio.playlist != null && audio.audioService != null) {
			Playlist servicePlaylist = audio.audioService.t();
			if (servicePlaylist != null && servicePlaylist.c() != 0) {
				if (audio.playlist.a(servicePlaylist)) {
					audio.playlist = servicePlaylist;
					audio.audioService.b();
					audio.audioService.c(Audio52337.getPlaylistPosition());
					Audio52337.getPlaylistPosition();
					
					//Restore listadapter
					PlaylistAdapter listAdapter = (PlaylistAdapter)audio.getListAdapter();
					if(listAdapter != null) {
						listAdapter.a(servicePlaylist);
					}
				}
			} else {
				audio.audioService.a(audio.playlist);
				audio.audioService.b();
				audio.audioService.c(Audio52337.getPlaylistPosition());
			}

			Audio52337.getPlaylistPosition();
			// A pending sync starts the playlist sync and restores the list position. This happens
			// only when both a playlist and a service are present.
			if(audio.playlistSyncPending) {
				Audio52337.startPlaylistSync(audio);
				Audio52337.restoreListPosition(audio);
			}
		}

		Audio52337.finishServiceConnect(audio);
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		audio.serviceBound = false;
	}
}

/*
 * Connects Audio52338 to its playback service. It stores the service from the binder, refreshes
 * the seek bar, starts the position updater if playback is paused, and reconciles playlists. It
 * then sets the shuffle and repeat indicators from the current modes. Disconnect only clears
 * serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamAudioServiceConnection2 implements ServiceConnection {
	final Audio52338 audio;

	StreamAudioServiceConnection2(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		audio.audioService = (AudioService) ((ServiceBinder) service).getService();
		audio.serviceBound = true;
		audio.updateSeekBar();

		// Only the Paused state starts positionUpdater here; other states leave it untouched.
		if (audio.audioService.getPlaybackState() == PlaybackState.Paused) {
			audio.positionUpdater.start();
		}

		if (audio.playlist != null && audio.audioService != null) {
			Playlist servicePlaylist = audio.audioService.getPlaylist();
			// An empty or missing service playlist is replaced by the activity's playlist;
			// otherwise the service's list wins when isSamePlaylist accepts it.
			if (servicePlaylist != null && servicePlaylist.size() != 0) {
				if (audio.playlist.isSamePlaylist(servicePlaylist)) {
					audio.playlist = servicePlaylist;
					audio.audioService.syncPlaylist();
					// Logging is pushed to the service after every playlist sync, in both
					// branches.
					audio.audioService.setLoggingEnabled(Audio52338.isLoggingEnabled());
					
					//Restore listadapter
					PlaylistAdapter listAdapter = (PlaylistAdapter)audio.getListAdapter();
					if(listAdapter != null) {
						listAdapter.setPlaylist(servicePlaylist);
					}
				}
			} else {
				audio.audioService.setPlaylist(audio.playlist);
				audio.audioService.syncPlaylist();
				audio.audioService.setLoggingEnabled(Audio52338.isLoggingEnabled());
			}

			// A pending sync plays track 0 and clears the flag, so a later reconnect does not
			// start it again.
			if(audio.playlistSyncPending) {
				audio.playTrack(0);
				audio.playlistSyncPending = false;
			}
		}

		// This runs even without a playlist, so the indicators match the modes on each connect.
		audio.updateShuffleIndicator(audio.getPlaylistMode());
		audio.updateRepeatIndicator(audio.getRepeatMode());
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		audio.serviceBound = false;
	}
}

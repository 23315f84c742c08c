/*
 * Wires the activity to the playback service once it is bound. It stores the service, refreshes
 * the seek bar and the paused display, then reconciles the activity's playlist with the service's
 * playlist, and finally installs the button handlers. If the service already holds a non-empty
 * playlist, the activity adopts it only when the two match. Otherwise the activity's playlist is
 * pushed into the service. A pending playlist sync runs and is finished after this reconciliation.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/*
 * Binds the audio service to the activity.
 */
final class PlaybackServiceConnection implements ServiceConnection {

	final Audio52388 audio;

	PlaybackServiceConnection(Audio52388 audio) {
		this.audio = audio;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		audio.audioService = (AudioService) ((ServiceBinder) service).getService();
		audio.serviceBound = true;
		audio.updateSeekBar();
		Audio52388.logDebug();
		if (audio.audioService.getState() == PlaybackState.Paused) {
			audio.updatePaused();
		}
		if (audio.playlist != null && audio.audioService != null) { 
			Playlist list = audio.audioService.getPlaylist();
			if (list != null && list.size() != 0) {
				// When the lists do not match, neither side changes, and the service keeps its own
				// playlist.
				if (audio.playlist.matches(list)) {
					audio.playlist = list;
					audio.audioService.prepare();
					audio.audioService.setRequceId(Audio52388.requceId());
					Audio52388.requceId();
					PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
					if (adapter != null) {
						adapter.setPlaylist(list);
					}
				}
			} else {
				audio.audioService.setPlaylist(audio.playlist);
				audio.audioService.prepare();
				audio.audioService.setRequceId(Audio52388.requceId());
			}
			Audio52388.requceId();
			if (audio.playlistSyncPending) {
				audio.syncPlaylist();
				audio.finishPlaylistSync();
			}
		}
		audio.initButtonHandlers();
	}

	public void onServiceDisconnected(ComponentName name) {
		audio.serviceBound = false;
	}

}

/*
 * Binds Audio52292 to its AudioService and reconciles playlists on connect. After storing the
 * service and updating the controls, it adopts the service's playlist object when that holds the
 * same items as the activity's. If the service has no items, it hands over the activity's playlist
 * instead. When restorePosition is set, access$7200 and access$7300 follow. access$6700 runs
 * whether or not the activity has a playlist.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaylistServiceConnection2 implements ServiceConnection {
	final Audio52292 audio;

	PlaylistServiceConnection2(final Audio52292 audio) {
        this.audio = audio;
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		// Throws ClassCastException unless the binder is a ServiceBinder holding an AudioService.
		audio.service = (AudioService) ((ServiceBinder) binder).getService();
		audio.serviceBound = true;
		audio.updatePlaybackControls();
		Audio52292.access$3900();
		if (audio.service.getState() == PlaybackState.Paused) {
			Audio52292.access$6400(audio);
		}
		if (audio.playlist != null) {
			if (audio.service != null) {
				Playlist plService = audio.service.getPlaylist();
				if (plService != null && plService.size() != 0) {
					// A non-empty service playlist with different items is left as is, and the
					// activity keeps its own.
					if (audio.playlist.hasSameItems(plService)) {
						// Both sides now share one Playlist object, so CacheSyncTask23's isSameAs
						// check compares the same instance.
						audio.playlist = plService;
						audio.service.refreshPlaylist();
						audio.service.configure(Audio52292.access$4600());
						Audio52292.access$4600();
						PlaylistAdapter adapter = (PlaylistAdapter) audio
								.getListAdapter();
						if (adapter != null) {
							adapter.setPlaylist(plService);
						}
					}
				} else {
					// A null or empty service playlist is replaced by the activity's.
					audio.service.setPlaylist(audio.playlist);
					audio.service.refreshPlaylist();
					audio.service.configure(Audio52292.access$4600());
				}
				Audio52292.access$4600();
				if (audio.restorePosition) {
					Audio52292.access$7200(audio);
					Audio52292.access$7300(audio);
				}
			}
		}
		Audio52292.access$6700(audio);
	}

	public void onServiceDisconnected(ComponentName name) {
		// Only the flag is cleared; audio.service still holds the old reference.
		audio.serviceBound = false;
	}
}

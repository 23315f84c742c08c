package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the audio service for Audio57222.
 */
/*package*/ final class StreamPlaybackConnection implements ServiceConnection {

	// The enclosing activity.
	/*package*/ final Audio57222 activity;

	/*package*/ StreamPlaybackConnection(Audio57222 activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The binder is cast to ServiceBinder and the result to AudioService; any other service
		// throws ClassCastException here.
		activity.audioService = (AudioService) ((ServiceBinder) service).getService();
		activity.audioServiceBound = true;
		activity.onAudioServiceBound();
		Audio57222.access$3900();
		// A paused service gets extra handling right after binding.
		if (activity.audioService.getState() == PlaybackState.Paused) {
			Audio57222.access$6400(activity);
		}
		if (activity.playlist != null && activity.audioService != null) {
			Playlist remotePlaylist = activity.audioService.getPlaylist();
			// A nonempty copy of this same playlist in the service wins over the local one.
			if (remotePlaylist != null && remotePlaylist.size() != 0) {
				// The service already has a playlist.  Take it over
				// if it is this same playlist; leave another one alone.
				if (activity.playlist.isSamePlaylist(remotePlaylist)) {
					// Replace the local playlist with the service's one
					activity.playlist = remotePlaylist;
					activity.audioService.refreshPlaylist();
					activity.audioService.updateSettings(Audio57222.access$4600());
					Audio57222.access$4600();
					// Sync the playlist adapter with the playlist
					PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
					if (adapter != null) {
						// The adapter must show the replaced playlist, or the list would keep
						// showing the old entries.
						adapter.setPlaylist(remotePlaylist);
					}
				}
			} else {
				// No playlist, or an empty one, in the service: hand it the local one
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.refreshPlaylist();
				activity.audioService.updateSettings(Audio57222.access$4600());
			}
			Audio57222.access$4600();
			// Controls are restored only after the playlist is settled.
			if (activity.restoreControls) {
				Audio57222.access$7200(activity);
				Audio57222.access$7300(activity);
			}
		}
		Audio57222.access$6700(activity);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Only the flag is cleared; the audioService reference stays set.
		activity.audioServiceBound = false;
	}

}

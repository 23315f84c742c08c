/*
 * Links Audio52306 to the audio service once bound. On connect it stores the service, marks it
 * bound and notifies the activity, then reconciles playlists: a missing or empty service playlist
 * is replaced by the activity's, a non-empty one is adopted only if it matches, and a non-matching
 * one changes nothing. Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// manages the connection to the audio service
final class StreamServiceConnection2 implements ServiceConnection {
	final Audio52306 activity;

	StreamServiceConnection2(Audio52306 activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder binder) {
		activity.audioService = (AudioService) ((ServiceBinder) binder)
				.getService();
		activity.serviceBound = true;
		activity.onPlayerServiceBound();

		Audio52306.access$3900();

		// the service holds a paused item
		if (activity.audioService.getState() == PlayerState.Paused)
			Audio52306.access$6400(activity);

		// Without an activity playlist, playlist sync and auto-shown controls are both skipped,
		// yet the helper call at the end still runs.
		if ((activity.playlist != null) && (activity.audioService != null)) {
			Playlist playlist = activity.audioService.getPlaylist();
			if ((playlist == null) || (playlist.size() == 0)) {
				// if the service doesn't have a playlist, give it this activity's playlist
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.reloadPlaylist();
				activity.audioService.setOwner(Audio52306.access$4600());
			} else {
				// otherwise, adopt the service's playlist if it matches this one
				if (activity.playlist.matches(playlist)) {
					// Both sides now share one Playlist object, so changes made through either are
					// visible to the other, and the adapter is repointed to it.
					activity.playlist = playlist;
					activity.audioService.reloadPlaylist();
					activity.audioService.setOwner(Audio52306.access$4600());
					Audio52306.access$4600();

					PlaylistAdapter listAdapter = (PlaylistAdapter) activity.getListAdapter();
					if (listAdapter != null)
						listAdapter.setPlaylist(playlist);
				}
			}

			Audio52306.access$4600();

			if (activity.autoShowControls) {
				Audio52306.access$7200(activity);
				Audio52306.access$7300(activity);
			}
		}

		Audio52306.access$6700(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		activity.serviceBound = false;
	}
}

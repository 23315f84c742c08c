/*
 * Connects the activity to the playback service and syncs the two playlists. On connect it stores
 * the service, initializes and refreshes the controls, and starts blinking if playback is paused.
 * It then either adopts the service's playlist when it holds the same tracks, or hands the
 * activity's playlist to a service that has none. Finally it restores selection and scroll if that
 * was requested.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection36 implements ServiceConnection {
	final Audio52098 activity;

	PlaybackServiceConnection36(Audio52098 audiolib) {
		activity = audiolib;
	}

	public final void onServiceConnected(ComponentName componentname,
			IBinder ibinder) {
		activity.service = (AudioService) ((ServiceBinder) ibinder).getService();
		activity.serviceBound = true;
		activity.initService();
		activity.refreshControls();
		// A paused service is shown as paused when the activity connects; it is not resumed.
		if (activity.service.getState() == PlaybackState.Paused)
			activity.startBlinking();
		if (activity.playlist != null && activity.service != null) {
			Playlist playlist = activity.service.getPlaylist();
			if (playlist != null && playlist.size() != 0) {
				// A non-empty service playlist with different tracks is left untouched; only the
				// state is refreshed.
				if (activity.playlist.hasSameTracks(playlist)) {
					activity.playlist = playlist;
					activity.service.resetQueue();
					activity.service.applyState(activity.refreshState());
					activity.refreshState();
					PlaylistAdapter playlistadapter = (PlaylistAdapter) activity
							.getListAdapter();
					if (playlistadapter != null)
						playlistadapter.setPlaylist(playlist);
				}
			} else {
				activity.service.setPlaylist(activity.playlist);
				activity.service.resetQueue();
				activity.service.applyState(activity.refreshState());
			}
			activity.refreshState();
			if (activity.restoreRequested) {
				activity.restoreSelection();
				activity.restoreScroll();
			}
		}
		activity.onConnected();
	}

	public final void onServiceDisconnected(ComponentName componentname) {
		// Only the bound flag is cleared; the service reference stays set.
		activity.serviceBound = false;
	}
}

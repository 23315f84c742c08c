package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection3 implements ServiceConnection {
	private final Audio52126 activity;
	
	PlaybackServiceConnection3(Audio52126 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Get the service
		activity.audioService = (AudioService) ((ServiceBinder) service).getService();
		// Marked bound before the UI refresh so the refresh sees the service.
		activity.serviceBound = true;

		// Update UI state immediately after binding
		activity.refreshUi();
		Audio52126.refreshPlayback();

		// Restore the paused state
		if (activity.audioService.getState() == PlaybackState.Paused)
			Audio52126.restorePausedState(activity);

		// Sync local playlist and audio service
		if (activity.playlist != null && activity.audioService != null) {
			// Use the service's playlist if it matches; give the service the local playlist if it has none
			Playlist servicePlaylist = activity.audioService.getPlaylist();
			// An empty service playlist is replaced by the local one.
			if (servicePlaylist == null || servicePlaylist.size() == 0) {
				// Update audio service with local playlist
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.load();
				activity.audioService.applyPlaylistSettings(Audio52126.getPlaylistMode());
			}
			else if (activity.playlist.matches(servicePlaylist)) {
				// Get local instance to use of playlist
				activity.playlist = servicePlaylist;
				
				activity.audioService.load();
				activity.audioService.applyPlaylistSettings(Audio52126.getPlaylistMode());
				Audio52126.getPlaylistMode();
	
				// Show the service's playlist in the list
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null)
					adapter.setPlaylist(servicePlaylist);
			}
			Audio52126.getPlaylistMode();

			// Restore saved selection state
			if (activity.restorePending) {
				// Select and focus upon restored selection pos
				Audio52126.restoreSelection(activity);
				// Restored only after the adapter holds the final playlist, so positions refer to
				// the shown items.
				Audio52126.restoreScroll(activity);
			}
		}
		
		// Let the activity handle the new connection
		Audio52126.onServiceBound(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Only the flag is cleared; audioService keeps its last value.
		activity.serviceBound = false;
	}
}

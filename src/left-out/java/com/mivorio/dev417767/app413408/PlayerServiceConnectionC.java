/*
 * Handles the binding of Audio52104 to its AudioService. On connect it stores the service,
 * refreshes the controls and playback display, and reflects a paused state. It then reconciles
 * playlists: an empty service playlist receives the activity's playlist, and a matching one
 * replaces the activity's copy. Finally it restores scroll and selection when a resume is pending,
 * then calls onServiceReady.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnectionC implements ServiceConnection {

	PlayerServiceConnectionC(Audio52104 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		ServiceBinder binder = (ServiceBinder)service;
		activity.audioService = (AudioService)binder.getService();
		activity.serviceBound = true;
		activity.updateControls();
		Audio52104.updatePlayback();
		if(activity.audioService.getState() == PlaybackState.Paused) {
			Audio52104.updatePausedState(activity);
		}
		
		// Be sure we have the right playlist loaded
		if(activity.playlist != null && activity.audioService != null) {
			Playlist p = activity.audioService.getPlaylist();
			// A null or zero-size service playlist counts as nothing loaded, so the activity's
			// playlist is pushed and the last played index is selected.
			if(p == null || p.size() == 0) {
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.refreshPlaylist();
				activity.audioService.setSelectedIndex(Audio52104.getLastPlayedIndex());
			} else {
				// When the service already holds this same playlist, the service's copy wins and
				// the activity and adapter switch to it; another one is left alone.
				if(activity.playlist.isSamePlaylist(p)) {
					activity.playlist = p;
					activity.audioService.refreshPlaylist();
					activity.audioService.setSelectedIndex(Audio52104.getLastPlayedIndex());
					Audio52104.getLastPlayedIndex();
					PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
					if(adapter != null) {
						adapter.setPlaylist(p);
					}
				}
			}
			
			Audio52104.getLastPlayedIndex();
			// Scroll and selection are restored only when a resume is pending, and only when the
			// activity has a playlist.
			if(activity.resumePending) {
				Audio52104.restoreScroll(activity);
				Audio52104.restoreSelection(activity);
			}
		}

		// Runs on every connect, whether or not any playlist work was done above.
		Audio52104.onServiceReady(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}

	final Audio52104 activity;
}

/*
 * On connect, this stores the audio service, refreshes playback state and reconciles playlists. An
 * empty service queue receives the activity's playlist. A queue from the same source replaces the
 * activity's playlist and the adapter's. Player controls are updated on both exit paths; a
 * disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection33 implements ServiceConnection {

	private final Audio52080 activity;

	PlaybackServiceConnection33(final Audio52080 activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.audioService = (AudioService) 
				((ServiceBinder) service).getService();
		activity.serviceBound = true;
		activity.onAudioServiceBound();
		Audio52080.refreshPlaybackState();
		// A paused service at bind time gets the paused notification at once.
		if (activity.audioService.getState() == PlaybackState.Paused) {
			activity.showPausedNotification();
		}
		// Without a local playlist there is nothing to reconcile, so only the controls are
		// refreshed.
		if (activity.playlist == null || activity.audioService == null) {
			activity.updatePlayerControls();
			return;
		}
		final Playlist serviceQueue = activity.audioService.getPlaylist();
		if (serviceQueue == null || serviceQueue.getItemCount() == 0) {
			activity.audioService.setPlaylist(activity.playlist);
			activity.audioService.refreshPlaylist();
			activity.audioService.setCrossfadeDuration(Audio52080.getCrossfadeDuration());
		} else if (activity.playlist.isSameSourceAs(serviceQueue)) {
				activity.playlist = serviceQueue;
				activity.audioService.refreshPlaylist();
				activity.audioService.setCrossfadeDuration(Audio52080.getCrossfadeDuration());
				Audio52080.getCrossfadeDuration();
				PlaylistAdapter adapter = (PlaylistAdapter) 
						activity.getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(serviceQueue);
				}
		}
		Audio52080.getCrossfadeDuration();
		// Seek notifications are shown only when showSeekNotifications is set, after the playlists
		// are settled.
		if (activity.showSeekNotifications) {
			activity.showFastForwardNotification();
			activity.showRewindNotification();
		}
		activity.updatePlayerControls();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}
}

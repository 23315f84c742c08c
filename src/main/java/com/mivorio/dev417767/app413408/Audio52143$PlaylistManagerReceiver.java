/*
 * Applies the playlist manager service's results to the activity. After a load or expansion it
 * takes the manager's current playlist, copies over the repeat mode and play order stored in
 * preferences, hands it to the service through updateServicePlaylist, and redraws the list and
 * both indicators. It pushes the list into the service directly only when the service had no
 * playlist or was already following the activity's old one. A failed load starts an expansion, and
 * both a finished expansion and an expansion error hide the refresh progress.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52143$PlaylistManagerReceiver extends BroadcastReceiver {
	final Audio52143 activity;

	public Audio52143$PlaylistManagerReceiver(Audio52143 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
			// Computed before activity.playlist is replaced; afterwards the comparison would run
			// against the new list and lose whether the service followed the old one.
			boolean serviceFollowsPlaylist = this.activity.audioService != null && (this.activity.audioService.getPlaylist() == null || this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist));

			// Read from preferences first so the user's choices override whatever modes the loaded
			// playlist carries.
			RepeatMode repeatMode = this.activity.getRepeatMode();
			PlayOrder playOrder = this.activity.getPlayOrder();
			Playlist newPlaylist = Audio52143_PlaylistManager.getCurrentPlaylist();
			// A null result from the manager leaves the activity's playlist and display unchanged.
			if(newPlaylist != null) {
				this.activity.playlist = newPlaylist;
				this.activity.playlist.setRepeatMode(repeatMode);
				this.activity.playlist.setPlayOrder(playOrder);
				this.activity.updateServicePlaylist(this.activity.playlist);
				this.activity.refreshList(this.activity.getListView());
				this.activity.updateShuffleIndicator(this.activity.getPlayOrder());
				this.activity.updateRepeatIndicator(this.activity.getRepeatMode());
				// Only the load path writes the playlist back to file here; the expand request
				// sent by expandPlaylist already asks for a save after expanding.
				this.activity.savePlaylistToFile();
				if(serviceFollowsPlaylist) {
					this.activity.audioService.setPlaylist(this.activity.playlist);
					this.activity.audioService.syncPlaylist();
				}

				this.activity.refreshSeekBar();
				// When the active playlist's service is paused, the ticker is restarted just as a
				// Paused state broadcast would do.
				if(this.activity.audioService != null && this.activity.isPlaylistActive() && this.activity.audioService.getPlaybackState() == PlaybackState.Paused) {
					if(this.activity.progressTicker != null) {
						this.activity.progressTicker.start();
					}
				}
			}
		} else if("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
			// No saved copy could be used, so the playlist is rebuilt from the track resources;
			// the result returns as PLAYLIST_EXPANDED.
			this.activity.expandPlaylist();
		} else if("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
			boolean serviceFollowsPlaylist = this.activity.audioService != null && (this.activity.audioService.getPlaylist() == null || this.activity.audioService.getPlaylist().isSamePlaylist(this.activity.playlist));

			RepeatMode repeatMode = this.activity.getRepeatMode();
			PlayOrder playOrder = this.activity.getPlayOrder();
			Playlist newPlaylist = Audio52143_PlaylistManager.getCurrentPlaylist();
			if(newPlaylist != null) {
				this.activity.playlist = newPlaylist;
				this.activity.playlist.setRepeatMode(repeatMode);
				this.activity.playlist.setPlayOrder(playOrder);
				this.activity.updateServicePlaylist(this.activity.playlist);
				this.activity.refreshList(this.activity.getListView());
				this.activity.updateShuffleIndicator(this.activity.getPlayOrder());
				this.activity.updateRepeatIndicator(this.activity.getRepeatMode());
				if(serviceFollowsPlaylist) {
					this.activity.audioService.setPlaylist(this.activity.playlist);
					this.activity.audioService.syncPlaylist();
				}
			}

			// Hides progress even when no playlist was produced, so the spinner started by
			// expandPlaylist does not stay on.
			this.activity.hideProgress();
		} else if("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
		} else if("com.mivorio.dev417767.app413408.Audio52143.PlaylistManager.broadcast.ERROR".equals(action)) {
			String statusName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
			if(statusName != null) {
				// valueOf throws for a STATUS extra that is not a PlaylistStatus constant; only
				// ERROR_EXPANDING changes anything.
				PlaylistStatus playlistStatus = PlaylistStatus.valueOf(statusName);
				switch(playlistStatus) {
					case ERROR_EXPANDING:
						this.activity.hideProgress();
						break;
					default:
						break;
				}
			}
		}
	}
}

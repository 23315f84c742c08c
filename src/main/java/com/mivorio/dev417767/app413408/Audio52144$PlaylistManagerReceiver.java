/*
 * Applies the playlist manager's results to the Audio52144 screen. PLAYLIST_LOADED and
 * PLAYLIST_EXPANDED both take the list left in the manager's static current-playlist slot, copy
 * the stored repeat and shuffle modes onto it, make it the screen's playlist, sync it to the
 * service and refresh the list and mode icons. The loaded branch also saves the list and refreshes
 * the seek bar, and the expanded branch ends the refresh spinner. PLAYLIST_NOT_LOADED falls back
 * to expansion, whose result later comes back here as PLAYLIST_EXPANDED. An ERROR carrying
 * ERROR_EXPANDING only hides the spinner.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52144$PlaylistManagerReceiver extends BroadcastReceiver {

	final Audio52144 activity;
	
	public Audio52144$PlaylistManagerReceiver(Audio52144 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
			// Computed before activity.playlist is replaced, so it compares the service against
			// the old local list. It is true when the service has no list at all or was playing
			// the screen's list, and only then is the new list pushed to the service as well.
			boolean needSync = activity.audioService != null && (activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
			// The stored preference modes are copied onto the incoming list, so the user's current
			// repeat and shuffle choice wins over whatever the list was built or saved with.
			RepeatMode repeatMode = activity.getRepeatMode();
			PlayOrder shuffleMode = activity.getShuffleMode();
			Playlist localList = Audio52144_PlaylistManager.getCurrentPlaylist();
			if (localList != null) {
				activity.playlist = localList;
				activity.playlist.setRepeatMode(repeatMode);
				activity.playlist.setPlayOrder(shuffleMode);
				activity.syncServicePlaylist(activity.playlist);
				activity.refreshList(activity.getListView());
				activity.updateModeIndicators();
				// Writes the loaded list back through the manager with the same file name, via the
				// static slot and a SAVE intent.
				activity.savePlaylist();
				if (needSync) {
					activity.audioService.setPlaylist(activity.playlist);
					activity.audioService.syncPlaylist();
				}
				activity.updateSeekBar();
				// A paused service gets the blinking time display back, because the seek bar
				// refresh above only sets positions and buttons.
				if (activity.audioService != null && activity.isPlaybackActive()) {
					if (activity.audioService.getPlaybackState() == PlaybackState.Paused) {
						activity.startTimeBlink();
					}
				}
			}
		} else if ("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
			activity.expandPlaylist();
		} else if ("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
			// Same test and order as in the loaded branch: it is taken before the swap so it
			// reflects the list the service held beforehand.
			boolean needSync = activity.audioService != null && (activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
			RepeatMode repeatMode = activity.getRepeatMode();
			PlayOrder shuffleMode = activity.getShuffleMode();
			Playlist localList = Audio52144_PlaylistManager.getCurrentPlaylist();
			if (localList != null) {
				activity.playlist = localList;
				activity.playlist.setRepeatMode(repeatMode);
				activity.playlist.setPlayOrder(shuffleMode);
				activity.syncServicePlaylist(activity.playlist);
				activity.refreshList(activity.getListView());
				activity.updateModeIndicators();
				if (needSync) {
					activity.audioService.setPlaylist(activity.playlist);
					activity.audioService.syncPlaylist();
				}
			}
			// Runs even when the manager left no playlist, so the spinner started by
			// expandPlaylist always ends on this broadcast.
			activity.hideRefreshProgress();
		} else if ("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
			// Nothing needed here
		} else if ("com.mivorio.dev417767.app413408.Audio52144.PlaylistManager.broadcast.ERROR".equals(action)) {
			String statusCodeStr = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
			if (statusCodeStr != null) {
				PlaylistStatus statusCode;
				try {
					// Status text that matches no PlaylistStatus constant is turned into null, and
					// the broadcast is then ignored.
					statusCode = PlaylistStatus.valueOf(statusCodeStr);
				} catch (IllegalArgumentException e) {
					statusCode = null;
				}
				if (statusCode != null) {
					switch (statusCode) {
					case ERROR_EXPANDING:
						activity.hideRefreshProgress();
						break;
					default:
						break;
					}
				}
			}
		}
	}

}

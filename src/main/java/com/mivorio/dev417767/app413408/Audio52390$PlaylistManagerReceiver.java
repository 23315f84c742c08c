/*
 * Broadcast receiver that applies playlist-manager results to an Audio52390 screen. A loaded or
 * expanded playlist replaces the screen's list, takes the repeat and shuffle modes stored in
 * preferences, is synced with the player and shown. A failed load starts an expansion from the
 * track resources, and an expansion error only hides the refresh spinner. The activity registers
 * it in onStart and unregisters it in onStop.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52390$PlaylistManagerReceiver extends BroadcastReceiver {

	final Audio52390 activity;
	
	public Audio52390$PlaylistManagerReceiver(Audio52390 audio52390) {
		super();
		activity = audio52390;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
			// The new list goes to the player only when the player has no list or holds this same
			// playlist, so a player on another list keeps it. A true value here also means
			// audioService was non-null.
			boolean needToUpdatePlayer = false;
			if (activity.audioService != null) {
				Playlist playerList = activity.audioService.getPlaylist();
				needToUpdatePlayer = (playerList == null || playerList.isSamePlaylist(activity.playlist));
			}
			// Modes are read from preferences before the list is swapped, so the loaded list takes
			// the current settings rather than the ones it was saved with.
			RepeatMode repeatMode = activity.getRepeatMode();
			PlayOrder order = activity.getShuffleMode();
			Playlist currentPlaylist = Audio52390_PlaylistManager.getCurrentPlaylist();
			if (currentPlaylist != null) {
				activity.playlist = currentPlaylist;
				activity.playlist.setRepeatMode(repeatMode);
				activity.playlist.setPlayOrder(order);

				activity.syncPlayerWithPlaylist(activity.playlist);
				activity.refreshList(activity.getListView());
				activity.updateModeIndicators();
				
				// After a load the list is written back through the manager, which also makes it
				// the manager's current playlist.
				activity.savePlaylist();

				if (needToUpdatePlayer) {
					activity.audioService.setPlaylist(activity.playlist);
					activity.audioService.syncPlaylist();
				}
				activity.updateSeekBar();
				// A player paused on this list gets the same blinking progress display a pause
				// broadcast would start.
				if (activity.audioService != null && activity.isServicePlayingPlaylist()
						&& activity.audioService.getPlaybackState() == PlaybackState.Paused) {
					activity.startProgressBlink();
				}
			}
		} else if ("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
			activity.expandPlaylist();
		} else if ("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
			boolean syncPlayer = false;
			if (activity.audioService != null) {
				Playlist playerList = activity.audioService.getPlaylist();
				if (playerList == null || playerList.isSamePlaylist(activity.playlist)) {
					syncPlayer = true;
				}
			}
			RepeatMode repeatMode = activity.getRepeatMode();
			PlayOrder order = activity.getShuffleMode();
			Playlist currentPlaylist = Audio52390_PlaylistManager.getCurrentPlaylist();
			if (currentPlaylist != null) {
				activity.playlist = currentPlaylist;
				activity.playlist.setRepeatMode(repeatMode);
				activity.playlist.setPlayOrder(order);
				activity.syncPlayerWithPlaylist(activity.playlist);
				activity.refreshList(activity.getListView());
				activity.updateModeIndicators();
				if (syncPlayer) {
					activity.audioService.setPlaylist(activity.playlist);
					activity.audioService.syncPlaylist();
				}
			}
			// The spinner is hidden even when no current playlist came back.
			activity.hideRefreshProgress();
		} else if ("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
			
		} else if ("com.mivorio.dev417767.app413408.Audio52390.PlaylistManager.broadcast.ERROR".equals(action)) {
			String statusName = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
			if (statusName != null) {
				// valueOf throws on a status name PlaylistStatus lacks. Only ERROR_EXPANDING hides
				// the spinner; other errors leave the screen as it is.
				PlaylistStatus status = PlaylistStatus.valueOf(statusName);
				switch (status) {
					case ERROR_EXPANDING:
						activity.hideRefreshProgress();
						break;
					default:
						// Ignore
						break;
				}
			}
		}
	}
	

}

/*
 * Reacts to the playlist manager's broadcasts for this screen. On a loaded or expanded playlist it
 * takes the manager's current playlist, applies the stored repeat and shuffle modes, attaches it
 * to the audio service and refreshes the list and indicators. A failed load falls back to
 * expanding the playlist from the bundled resources, and the end of an expansion, successful or
 * not, hides the refresh spinner. Whether the service is switched to the new list depends on
 * whether it held this screen's old playlist, or none, before the swap.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio57231$PlaylistManagerReceiver extends BroadcastReceiver {

	final Audio57231 activity;

	public Audio57231$PlaylistManagerReceiver(Audio57231 activity) {
		// Save activity
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Audio57231 activity = this.activity;

		if ("com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_LOADED"
				.equals(action)) {

			// mine is true when no service is bound, when the service holds no playlist, or when
			// it holds the same playlist as this screen; it is computed before activity.playlist
			// is replaced, so it compares against the old list.
			boolean mine = true;
			if (activity.audioService != null) {
				mine = activity.audioService.getPlaylist() == null
						|| activity.audioService.getPlaylist().isSamePlaylist(
								activity.playlist);
			}

			// Modes are read from shared preferences before the swap, so the stored choice
			// overrides whatever modes the loaded playlist carried.
			RepeatMode repeatMode = activity.getRepeatMode();
			PlayOrder orderMode = activity.getPlaylistMode();

			Playlist newPlaylist = Audio57231_PlaylistManager
				.getCurrentPlaylist();
			// A null current playlist leaves the screen unchanged.
			if (newPlaylist != null) {
				activity.playlist = newPlaylist;
				activity.playlist.setRepeatMode(repeatMode);
				activity.playlist.setPlayOrder(orderMode);

				// Attach current playlist to service
				activity.attachPlaylistToService(activity.playlist);
				activity.updateListAdapter(
						activity.getListView());
				activity.updateIndicators();
				// Writes the freshly loaded list back through the manager's save action; the
				// reply, PLAYLIST_SAVED, needs no handling.
				activity.savePlaylist();

				// Only a service that held this screen's playlist, or none, is switched over; a
				// service playing a different playlist keeps it.
				if (mine && activity.audioService != null) {
					// Forces new list to be used
					activity.audioService.setPlaylist(activity.playlist);
					activity.audioService.syncPlaylist();
				}
				activity.updateSeekBar();
				// When the service is paused on this list the ticker is started, the same as a
				// Paused state broadcast would do.
				if (activity.audioService != null
						&& activity.isPlayingThisPlaylist()
						&& activity.audioService.getPlaybackState()
							== PlaybackState.Paused) {
					activity.startProgressTicker();
				}
			}
		} else if ("com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED"
				.equals(action)) {
			// No saved list could be loaded, so the playlist is rebuilt from the resource arrays
			// through expandPlaylist, which ends in PLAYLIST_EXPANDED or ERROR.
			activity.expandPlaylist();
		} else if ("com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_EXPANDED"
				.equals(action)) {
			// Same switch-over logic as a load, but without savePlaylist here, since the expand
			// request itself asked the manager to save after expanding.
			boolean mine = true;
			if (activity.audioService != null) {
				mine = activity.audioService.getPlaylist() == null
						|| activity.audioService.getPlaylist()
							.isSamePlaylist(activity.playlist);
			}
			RepeatMode repeatMode = activity.getRepeatMode();
			PlayOrder orderMode = activity.getPlaylistMode();

			Playlist newPlaylist = Audio57231_PlaylistManager
					.getCurrentPlaylist();
			if (newPlaylist != null) {
				activity.playlist = newPlaylist;
				activity.playlist.setRepeatMode(repeatMode);
				activity.playlist.setPlayOrder(orderMode);

				// Attach current playlist to service
				activity.attachPlaylistToService(activity.playlist);
				activity.updateListAdapter(
						activity.getListView());
				activity.updateIndicators();
				if (mine && activity.audioService != null) {
					// Selects new list
					activity.audioService.setPlaylist(activity.playlist);
					activity.audioService.syncPlaylist();
				}
			}
			// Runs even when the manager returned no playlist, so the spinner started by
			// expandPlaylist does not stay on.
			activity.hideRefreshProgress();
		} else if ("com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.PLAYLIST_SAVED"
				.equals(action)) {
			// Nothing to do
		} else if ("com.mivorio.dev417767.app413408.Audio57231.PlaylistManager.broadcast.ERROR"
				.equals(action)) {
			String statusName = intent.getStringExtra(
			        "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
			if (statusName != null) {
				// The status extra carries a PlaylistStatus name; only ERROR_EXPANDING changes the
				// screen, by hiding the spinner that expandPlaylist showed.
				PlaylistStatus status = PlaylistStatus
					.valueOf(statusName);
				switch(status) {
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

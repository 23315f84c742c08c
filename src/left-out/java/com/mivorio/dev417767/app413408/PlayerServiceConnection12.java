/*
 * Connects an Audio52324 activity to the playback service. On connect it stores the service and
 * refreshes the controls, then reconciles playlists: an empty or missing service playlist takes
 * the activity's playlist. When both are the same playlist, the activity switches to the service's
 * instance and updates its adapter; any other pairing is left unchanged. When restoreOnConnect is
 * set, it restores playback and selection, and every connect ends with onServiceReady. Disconnect
 * only clears serviceBound; playbackService stays assigned.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Service connection for playback service
final class PlayerServiceConnection12 implements ServiceConnection {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	PlayerServiceConnection12(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName,
	 *      android.os.IBinder)
	 */
	@Override
	public void onServiceConnected(final ComponentName name,
			final IBinder service) {
		// Get reference to the playback service
		activity.playbackService = (AudioService) ((ServiceBinder) service)
				.getService();
		// The flag is set before updateServiceState and refreshControls run, so they see the
		// service as bound.
		activity.serviceBound = true;

		// Adjust available features & control state
		activity.updateServiceState();
		activity.refreshControls();

		// A service that was paused before this connection is reported through onPlaybackPaused so
		// the controls match.
		if (activity.playbackService.getState() == PlaybackState.Paused) {
			activity.onPlaybackPaused();
		}

		if ((activity.playlist != null) && (activity.playbackService != null)) {
			// Reconcile playlists
			final Playlist playlist = activity.playbackService.getPlaylist();
			if ((playlist == null) || (playlist.size()) == 0) {
				// Create the playlist
				activity.playbackService.setPlaylist(activity.playlist);
				activity.playbackService.refresh();
				activity.playbackService.setPlayOrder(activity.getPlayOrder());
			} else if (activity.playlist.isSamePlaylist(playlist)) {
				// Use existing playlist
				activity.playlist = playlist;

				// The service is refreshed and given the activity's play order again, even though
				// it already held this playlist.
				activity.playbackService.refresh();
				activity.playbackService.setPlayOrder(activity.getPlayOrder());

				// Update UI
				activity.getPlayOrder();
				final PlaylistAdapter adapter = (PlaylistAdapter) activity
						.getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(playlist);
				}
			}

			activity.getPlayOrder();

			// Restoring runs only when the activity has a playlist, and only after the playlists
			// have been reconciled.
			if (activity.restoreOnConnect) {
				activity.restorePlayback();
				activity.restoreSelection();
			}
		}

		// onServiceReady is called whether or not a playlist existed.
		activity.onServiceReady();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
	 */
	@Override
	public void onServiceDisconnected(final ComponentName name) {
		// Mark as not connected
		activity.serviceBound = false;
	}

}

package com.mivorio.dev417767.app413408;

final class PlaybackServiceConnection32 implements android.content.ServiceConnection {

	final Audio52079                           screen;     // the audio screen which created the listener

	/**
	 * Creates the AudioServiceConnection which will call the given
	 * audio screen to respond to events.
	 *
	 * @param	owner	the audio screen which created the listener
	 */
	PlaybackServiceConnection32(Audio52079 owner){ screen = owner; }

	/**
	 * Called by Android when the AudioService connects.
	 *
	 * We set the AudioService reference we got back from the given binder and
	 * mark the service as bound.  If the service has no playlist, it is given
	 * this screen's playlist; otherwise this screen takes over the service's
	 * playlist when the two match.
	 *
	 * If a restore request is pending, it is carried out.
	 *
	 * @param	className	not used
	 * @param	service		the IBinder instance to which to bind
	 */
	public final void onServiceConnected(android.content.ComponentName className, android.os.IBinder service){
		// The binder is assumed to be a ServiceBinder holding an AudioService; any other binder
		// throws ClassCastException.
		screen.service = (AudioService)((ServiceBinder)service).getService();
		screen.serviceBound = true;
		screen.updateControls();
		Audio52079.access$3900();
		// A paused service gets extra handling before playlists are compared.
		if (screen.service.getState() == PlaybackState.Paused){ Audio52079.access$6400(screen); }
		if ((screen.playlist != null) && (screen.service != null)){
			Playlist playlist = screen.service.getPlaylist();
			// An empty service is handed this screen's playlist.
			if ((playlist == null) || (playlist.size() == 0)){
				screen.service.setPlaylist(screen.playlist);
				screen.service.refresh();
				screen.service.applyPlaybackMode(Audio52079.access$4600());
			} else {
				// When the service's playlist matches, the screen adopts the service's instance,
				// and the adapter follows, so both share one object.
				if (screen.playlist.matches(playlist)){
					screen.playlist = playlist;
					screen.service.refresh();
					screen.service.applyPlaybackMode(Audio52079.access$4600());
					Audio52079.access$4600();
					PlaylistAdapter adapter = (PlaylistAdapter)screen.getListAdapter();
					if (adapter != null) adapter.setPlaylist(playlist);
				}
			}
			Audio52079.access$4600();
			// A pending restore runs only once a service and playlist are both present.
			if (screen.pendingRestore){
				Audio52079.access$7200(screen);
				Audio52079.access$7300(screen);
			}
		}
		Audio52079.access$6700(screen);
	}

	/**
	 * Called by Android when a previously-bound service object is disconnected.
	 *
	 * We clear the bound-state flag indicating the object is no longer bound.
	 *
	 * @param	className	not used
	 */
	public final void onServiceDisconnected(android.content.ComponentName className){
		screen.serviceBound = false;
	}
}

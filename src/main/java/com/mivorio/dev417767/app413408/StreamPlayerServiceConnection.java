/*
 * Connects the stream activity to its audio service. It stores and flags the service, refreshes
 * the seek bar and starts the progress animator if the service is paused. It then settles the
 * playlist, starts the first track if a sync is pending, and refreshes the shuffle and repeat
 * indicators.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamPlayerServiceConnection implements ServiceConnection {

	final Audio52390 activity;

	StreamPlayerServiceConnection(Audio52390 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) 
	{
		activity.audioService = (AudioService) ((ServiceBinder) service).getService();
		activity.serviceBound = true;
		activity.updateSeekBar();

		// Only a paused service starts progressAnimator here.
		if (activity.audioService.getPlaybackState() == PlaybackState.Paused) activity.progressAnimator.start();

		// Service playlist with items wins when it is this same playlist; an empty one is filled
		// from the activity.
		if (activity.playlist != null && activity.audioService != null)
		{
			Playlist playlist = activity.audioService.getPlaylist();
			if (playlist == null || playlist.size() == 0)
			{
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.syncPlaylist();
				// The service's logging follows the activity's setting whenever the activity's
				// playlist is pushed to the service or the service's playlist is adopted.
				activity.audioService.setLoggingEnabled(Audio52390.isLoggingEnabled());
			}
			else if (activity.playlist.isSamePlaylist(playlist))
			{
				activity.playlist = playlist;
				activity.audioService.syncPlaylist();
				activity.audioService.setLoggingEnabled(Audio52390.isLoggingEnabled());
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null) adapter.setPlaylist(playlist);
			}

			// A pending sync starts playback at index 0, and clearing the flag keeps a later
			// reconnect from starting it again.
			if (activity.needsSync)
			{
				activity.playTrack(0);
				activity.needsSync = false;
			}
		}

		// The indicators are refreshed on every connect, even when the activity has no playlist.
		activity.updateShuffleIndicator(activity.getShuffleMode());
		activity.updateRepeatIndicator(activity.getRepeatMode());
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// Only the flag is cleared; audioService keeps its last reference.
		activity.serviceBound = false;
	}
}

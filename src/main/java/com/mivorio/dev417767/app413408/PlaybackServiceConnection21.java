/*
 * Stores the playback service once it connects and refreshes the seek bar, then reconciles
 * playlists. An empty service playlist is filled from the activity's, a matching one replaces the
 * activity's copy and the adapter's, and a different one is left alone. Shuffle and repeat icons
 * are refreshed on both return paths.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection21
	implements ServiceConnection
{
	PlaybackServiceConnection21(Audio52892 activity)
	{
	    super();
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		activity.audioService = (AudioService)((ServiceBinder)binder).getService();
		Playlist playlist;
		activity.serviceConnected = true;
		activity.refreshSeekBar();
		// The position ticker is started here only when the service is paused.
		if (activity.audioService.getPlaybackState() == PlaybackState.Paused)
		    activity.positionTicker.start();
		// Without a local playlist only the shuffle and repeat icons are refreshed.
		if (activity.playlist == null || activity.audioService == null)
		{
			activity.updateShuffleIcon(activity.getPlaylistMode());
			activity.updateRepeatIcon(activity.getRepeatMode());
			return;
		}
		playlist = activity.audioService.getPlaylist();
		if (playlist == null || playlist.size() == 0)
		{
			// The service takes the activity's playlist, is synced, and gets the static logging
			// setting.
			activity.audioService.setPlaylist(activity.playlist);
			activity.audioService.syncPlaylist();
			activity.audioService.setLoggingEnabled(Audio52892.sLoggingEnabled);
		} else
		if (activity.playlist.isSamePlaylist(playlist))
		{
			// Adopting the service's instance makes the activity, the adapter and the service
			// share one playlist object.
			activity.playlist = playlist;
			activity.audioService.syncPlaylist();
			activity.audioService.setLoggingEnabled(Audio52892.sLoggingEnabled);
			PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
			if (adapter != null)
			    adapter.setPlaylist(playlist);
		}
		// A pending sync starts the first track, only after the playlists agree.
		if (activity.pendingPlaylistSync)
		{
			activity.playTrack(0);
			activity.pendingPlaylistSync = false;
		}
		activity.updateShuffleIcon(activity.getPlaylistMode());
		activity.updateRepeatIcon(activity.getRepeatMode());
	}

	public final void onServiceDisconnected(ComponentName name)
	{
		activity.serviceConnected = false;
	}

	private final Audio52892 activity;
}

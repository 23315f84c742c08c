package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Once the playback service binds, this syncs its playlist with the activity's and refreshes the
 * UI.
 */
final class PlaybackServiceConnection21
	implements ServiceConnection
{
	PlaybackServiceConnection21(Audio52892 audio52892)
	{
	    super();
		activity = audio52892;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
		Playlist playlist;
		activity.serviceConnected = true;
		activity.refreshSeekBar();
		Audio52892.resetProgressDisplay();
		if (activity.audioService.getPlaybackState() == PlaybackState.Paused)
		    Audio52892.showPausedState(activity);
		// Without a local playlist only the UI is refreshed.
		if (activity.playlist == null || activity.audioService == null)
		{
			Audio52892.refreshPlaybackUi(activity);
			return;
		}
		playlist = activity.audioService.getPlaylist();
		// A service with no playlist, or an empty one, takes the activity's playlist and saved
		// position.
		if (playlist == null || playlist.size() == 0)
		{
			activity.audioService.setPlaylist(activity.playlist);
			activity.audioService.syncPlaylist();
			activity.audioService.setLoggingEnabled(Audio52892.getPlaylistPosition());
		} else
		if (!activity.playlist.isSamePlaylist(playlist))
		{
			activity.playlist = playlist;
			activity.audioService.syncPlaylist();
			activity.audioService.setLoggingEnabled(Audio52892.getPlaylistPosition());
			Audio52892.getPlaylistPosition();
			PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
			if (playlistadapter != null)
			    playlistadapter.setPlaylist(playlist);
		}
		Audio52892.getPlaylistPosition();
		// A pending sync is handled only after the playlists agree.
		if (activity.pendingPlaylistSync)
		{
			Audio52892.syncPlaylist(activity);
			Audio52892.restoreListPosition(activity);
		}
		Audio52892.refreshPlaybackUi(activity);
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.serviceConnected = false;
	}

	private final Audio52892 activity;
}

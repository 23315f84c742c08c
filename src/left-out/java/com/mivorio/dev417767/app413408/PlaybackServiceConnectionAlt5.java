package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

@SuppressWarnings({"rawtypes", "unchecked"})
final class PlaybackServiceConnectionAlt5 implements ServiceConnection {
	final Audio52331 activity;
	
	PlaybackServiceConnectionAlt5(Audio52331 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		// The binder is assumed to be a ServiceBinder; any other binder would throw
		// ClassCastException here.
		activity.audioService = (AudioService)((ServiceBinder)service).getService();
		activity.serviceBound = true;
		
		activity.refreshControls();
		Audio52331.syncPlaybackState();
		if (activity.audioService.getState() == PlaybackState.Paused)
			activity.showPausedState();
		
		if (activity.playlist != null && activity.audioService != null)
		{
			Playlist pl = activity.audioService.getPlaylist();
			// If the service has no playlist yet hand it the local one,
			// otherwise replace the local playlist with the one running on the
			// service if they are equal to ensure both are using a single
			// playlist
			if (pl == null || pl.size() == 0)
			{
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.notifyPlaylistChanged();
				activity.audioService.setPlayMode(Audio52331.getPlaybackMode());
			}
			else if (activity.playlist.hasSameItems(pl))
			{
				// The local playlist is replaced with the service's own instance, and the adapter
				// is pointed at it, so both share one list.
				activity.playlist = pl;
				activity.audioService.notifyPlaylistChanged();
				activity.audioService.setPlayMode(Audio52331.getPlaybackMode());
				Audio52331.getPlaybackMode();
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null)
					adapter.setPlaylist(pl);
			}
			Audio52331.getPlaybackMode();
			
			// A pending restore runs only once the service and the playlists are in agreement.
			if (activity.pendingRestore)
			{
				activity.restoreSelection();
				activity.restorePlaybackState();
			}
		}
		
		activity.resumeAudio();
	}

	/**
	 * Called when connection to the Playback Service is lost.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		activity.serviceBound = false;
	}
}

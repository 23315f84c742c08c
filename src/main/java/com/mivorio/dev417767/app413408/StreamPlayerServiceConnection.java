package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamPlayerServiceConnection implements ServiceConnection {

	final Audio52390 activity;

	StreamPlayerServiceConnection(Audio52390 audio52390)
	{
		activity = audio52390;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) 
	{
		// The binder must be a ServiceBinder for the in-process player.
		activity.audioService = (AudioService) ((ServiceBinder) service).getService();
		activity.serviceBound = true;
		activity.updateSeekBar();
		Audio52390.debugEnabled();

		if (activity.audioService.getPlaybackState() == PlaybackState.Paused) activity.updatePlayButton();

		// Service playlist with items wins when different; an empty one is filled from the
		// activity.
		if (activity.playlist != null && activity.audioService != null)
		{
			Playlist playlist = activity.audioService.getPlaylist();
			if (playlist == null || playlist.size() == 0)
			{
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.syncPlaylist();
				activity.audioService.setLoggingEnabled(Audio52390.autoSaveDelay());
			}
			else if (!activity.playlist.isSamePlaylist(playlist))
			{
				activity.playlist = playlist;
				activity.audioService.syncPlaylist();
				activity.audioService.setLoggingEnabled(Audio52390.autoSaveDelay());
				Audio52390.autoSaveDelay();
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null) adapter.setPlaylist(playlist);
			}

			Audio52390.autoSaveDelay();

			if (activity.needsSync)
			{
				activity.requestOrientationChange();
				activity.queueSyncRequest();
			}
		}

		// Runs on every connect, with or without a playlist.
		activity.applyPendingTrackInfo();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// audioService remains set; only the flag shows the disconnect.
		activity.serviceBound = false;
	}
}

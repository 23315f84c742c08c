package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection16 implements ServiceConnection {

	final Audio52389 activity;

	PlayerServiceConnection16(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) 
	{
		// The binder is cast straight to ServiceBinder, so this connection only works for the
		// in-process player service; any other binder throws ClassCastException.
		activity.audioService = (AudioService) ((ServiceBinder) service).getService();
		activity.serviceBound = true;
		activity.updateSeekBar();
		Audio52389.debugEnabled();

		if (activity.audioService.getPlaybackState() == PlaybackState.Paused) activity.updatePlayButton();

		// The service's own playlist wins if it has items and is this same playlist, and another
		// one is left alone; the activity's list is pushed only when the service has none or an
		// empty one.
		if (activity.playlist != null && activity.audioService != null)
		{
			Playlist playlist = activity.audioService.getPlaylist();
			if (playlist == null || playlist.getCount() == 0)
			{
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.playlistUpdated();
				activity.audioService.scheduleAutoSave(Audio52389.autoSaveDelay());
			}
			else if (activity.playlist.isSamePlaylist(playlist))
			{
				// Adopting the service's copy makes activity, adapter and service share one
				// playlist.
				activity.playlist = playlist;
				activity.audioService.playlistUpdated();
				activity.audioService.scheduleAutoSave(Audio52389.autoSaveDelay());
				Audio52389.autoSaveDelay();
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null) adapter.setPlaylist(playlist);
			}

			Audio52389.autoSaveDelay();

			if (activity.needsSync)
			{
				activity.requestOrientationChange();
				activity.queueSyncRequest();
			}
		}

		// Runs on every connect, whether or not a playlist was synced.
		activity.applyPendingTrackInfo();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}
}

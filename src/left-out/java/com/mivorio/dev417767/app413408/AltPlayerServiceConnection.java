/*
 * Binds the player activity to its audio service. On connect it stores the service, marks it bound
 * and refreshes the seek bar, then settles the playlist between the two before applying any
 * pending track info. On disconnect only the bound flag is cleared, so audioService keeps its last
 * reference.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltPlayerServiceConnection implements ServiceConnection {

	final Audio51643 activity;

	AltPlayerServiceConnection(Audio51643 audio51643)
	{
		activity = audio51643;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) 
	{
		// The binder must be a ServiceBinder whose service is an AudioService, or these casts
		// throw ClassCastException.
		activity.audioService = (AudioService) ((ServiceBinder) service).getService();
		activity.serviceBound = true;
		activity.updateSeekBar();
		Audio51643.debugEnabled();

		// Only the paused state refreshes the play button here.
		if (activity.audioService.getPlaybackState() == PlaybackState.Paused) activity.updatePlayButton();

		// A non-empty service playlist that is this same playlist replaces the activity's own, and
		// another one is left alone; an empty or missing one is filled from the activity.
		if (activity.playlist != null && activity.audioService != null)
		{
			Playlist playlist = activity.audioService.getPlaylist();
			if (playlist == null || playlist.getCount() == 0)
			{
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.playlistUpdated();
				activity.audioService.scheduleAutoSave(Audio51643.autoSaveDelay());
			}
			else if (activity.playlist.isSamePlaylist(playlist))
			{
				activity.playlist = playlist;
				activity.audioService.playlistUpdated();
				activity.audioService.scheduleAutoSave(Audio51643.autoSaveDelay());
				Audio51643.autoSaveDelay();
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null) adapter.setPlaylist(playlist);
			}

			Audio51643.autoSaveDelay();

			// The sync request runs only after the playlist has been settled above: the
			// orientation change is requested first, then the sync is queued.
			if (activity.needsSync)
			{
				activity.requestOrientationChange();
				activity.queueSyncRequest();
			}
		}

		// This sits outside the playlist check, so pending track info is applied on every connect,
		// with or without a playlist.
		activity.applyPendingTrackInfo();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}
}

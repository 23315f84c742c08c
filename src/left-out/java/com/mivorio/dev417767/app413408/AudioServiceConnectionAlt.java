package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the second activity to the audio service and aligns both playlists on connect.
 */
final class AudioServiceConnectionAlt implements ServiceConnection
{
	final Audio52161 activity;

	AudioServiceConnectionAlt(Audio52161 aa)
	{
		activity = aa;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		// The binder must be a ServiceBinder wrapping an AudioService or the cast throws.
		activity.audioService = (AudioService)((ServiceBinder)binder).getService();
		activity.serviceBound = true;
		activity.updateServiceState();

		// A paused service is reported so the activity's controls match.
		PlaybackState state = activity.audioService.getState();
		if (state == PlaybackState.Paused)
		{
			activity.onPlaybackPaused();
		}
		
		if(activity.playlist != null && activity.audioService != null)
		{
			Playlist sPlaylist = activity.audioService.getPlaylist();
			if (sPlaylist == null || sPlaylist.size() == 0)
			{
				// Service has no playlist, so give it ours
				activity.audioService.setPlaylist(activity.playlist);
				// The service reloads the handed-over playlist, and the play order is set with
				// this activity's caller id.
				activity.audioService.reloadPlaylist();
				activity.audioService.setPlayOrder(Audio52161.CALLER_ID);
			}
			else if (activity.playlist.isSamePlaylist(sPlaylist))
			{
				// Service has this same playlist, so create a new reference to it,
				// and have the service reload its playlist; another one is left alone
				activity.playlist = sPlaylist;
				// The service's playlist replaces the activity's, and the adapter is pointed at
				// it.
				activity.audioService.reloadPlaylist();
				activity.audioService.setPlayOrder(Audio52161.CALLER_ID);
				
				// Point the list adapter at the service's playlist
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(sPlaylist);
				}
			}
			
			// Apply pending playback options
			if (activity.pendingRestore)
			{
				// Shuffle and repeat are reset only after binding, because they act on the
				// service.
				activity.unshuffle();
				activity.unRepeat();
			}
		}
		// Controls refresh on every connect.
		activity.updateControls();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}
}

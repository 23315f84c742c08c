package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the player activity to the audio service and brings the service playlist and the activity
 * playlist into agreement on connect.
 */
final class AudioServiceConnection7 implements ServiceConnection
{
	final Audio52160 activity;

	AudioServiceConnection7(Audio52160 aa)
	{
		activity = aa;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		// The binder is assumed to be a ServiceBinder wrapping an AudioService; any other binder
		// type throws ClassCastException here.
		activity.audioService = (AudioService)((ServiceBinder)binder).getService();
		activity.serviceBound = true;
		activity.updateServiceState();

		// A service already paused when the activity binds is reported to the activity, so its
		// controls show the paused state.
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
				// After the service takes this playlist it reloads it and records this activity as
				// the caller setting the play order.
				activity.audioService.reloadPlaylist();
				activity.audioService.setPlayOrder(Audio52160.CALLER_ID);
			}
			else if (activity.playlist.isSamePlaylist(sPlaylist))
			{
				// Service has this same playlist, so create a new reference to it,
				// and have the service reload its playlist; another one is left alone
				activity.playlist = sPlaylist;
				// The service's playlist wins here, so the activity and its list adapter switch to
				// it rather than overwriting the service.
				activity.audioService.reloadPlaylist();
				activity.audioService.setPlayOrder(Audio52160.CALLER_ID);
				
				// Point the list adapter at the service's playlist
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(sPlaylist);
				}
			}
			
			// Apply pending playback options
			if (activity.pendingRestore)
			{
				// Pending restore resets shuffle and repeat only once the service is bound, since
				// both act on the service.
				activity.unshuffle();
				activity.unRepeat();
			}
		}
		// Controls refresh on every connect, even when the activity has no playlist.
		activity.updateControls();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}
}

package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection31 implements ServiceConnection
{
private final Audio57236 player;

PlayerServiceConnection31 (final Audio57236 _player)
{
player = _player;

return;
}

/**
 * Binding order matters: the service reference and flag are set before callbacks that read them.
 */
public final void onServiceConnected (final ComponentName name, final IBinder service)
{
player.audioService = (AudioService)((ServiceBinder)service).getService ();
player.serviceConnected = true;
player.onAudioServiceBound ();
player.updatePlaybackTime ();

// Attempt to restore service state
if (player.audioService.getPlaybackState () == PlaybackState.Paused)
	{player.restorePlaybackStateFromPause ();}

// Sync the playlist with the service and fire pending initial-load actions
if (player.playlist != null && player.audioService != null)
	{
	// Get service copy of playlist
	final Playlist servicePlaylist = player.audioService.getPlaylist ();

	// Sync logic only applies if service has a playlist
	if (servicePlaylist != null && servicePlaylist.size () != 0)
		{
		// Adopts the service's playlist when it should win, so the list shows what is actually
		// playing.
		if (player.playlist.shouldSyncWith (servicePlaylist))
			{
			// Use service copy and refresh list
			player.playlist = servicePlaylist;
			player.audioService.syncPlaylist ();
			// setupCacheRefresh is called both for the argument and after it, so a refresh is set
			// up twice in this branch.
			player.audioService.updateCacheState (player.setupCacheRefresh ());
			player.setupCacheRefresh ();

			final PlaylistAdapter playlistAdapter = (PlaylistAdapter)player.getListAdapter ();

			if (playlistAdapter != null)
				{playlistAdapter.setPlaylist (servicePlaylist);}
			}
		}
	else
		{
		// Seed service with our playlist
		player.audioService.setPlaylist (player.playlist);
		player.audioService.syncPlaylist ();
		player.audioService.updateCacheState (player.setupCacheRefresh ());
		}

	// Runs in both branches, after the service has its final playlist.
	player.setupCacheRefresh ();
		
	// Fire initial load pending actions
	if (player.initialLoadPending)
		{
		player.onInitialLoadFinished ();
		player.onServiceConnected ();
		}
	}

// Runs even without a playlist, so the controls always reflect the newly bound service.
player.refreshControls ();

return;
}

public final void onServiceDisconnected (final ComponentName name)
{
player.serviceConnected = false;

return;
}
}

package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Handles binding to the AudioService object.
 */
final class PlayerServiceConnection30 implements ServiceConnection 
{
	/**
	 * Set once at construction; every callback below reads and writes state on this player.
	 */
	final Audio57231 player;


	PlayerServiceConnection30(Audio57231 audioPlayer)
	{
		player = audioPlayer;
	}

	/**
	 * Once we have bound to the service, store the reference to the
	 * AudioService so we can control it.
	 */
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) 
	{
		// The binder is cast to ServiceBinder, so binding to a service that returns any other
		// binder type throws here.
		player.audioService = (AudioService) ((ServiceBinder) binder).getService();
		player.serviceBound = true;
		player.updateSeekBar();
		
		// A paused service makes the current time blink.
		if (player.audioService.getPlaybackState() == PlaybackState.Paused)
		{
			player.startProgressTicker();
		}
		
		// If we have a playlist loaded, check for an existing playlist
		if (player.playlist != null && player.audioService != null)
		{
			// Get a reference to the service's playlist
			Playlist servicePlaylist = player.audioService.getPlaylist();
			// An empty service playlist is handled like a missing one, and the player's own
			// playlist is pushed to the service.
			if (servicePlaylist != null && servicePlaylist.size() != 0)
			{
				// If the playlists do not match, neither side is replaced and the service keeps
				// playing its own list.
				if (player.playlist.isSamePlaylist(servicePlaylist))
				{
					// Use the service's version
					player.playlist = servicePlaylist;
					player.audioService.syncPlaylist();
					player.audioService.setLoggingEnabled(Audio57231.debugEnabled);
					// update the list display
					PlaylistAdapter listAdapter = (PlaylistAdapter) player.getListAdapter();
					if (listAdapter != null)
					{
						listAdapter.setPlaylist(servicePlaylist);
					}
				}
			}
			// Otherwise we have no playlist in the service, so use ours
			else
			{
				// The service takes this player's playlist, then refreshes and records this player
				// as its owner.
				player.audioService.setPlaylist(player.playlist);
				player.audioService.syncPlaylist();
				player.audioService.setLoggingEnabled(Audio57231.debugEnabled);
			}
			
			// A pending sync starts the first track once the service holds the playlist.
			if (player.needsSync)
			{
				player.playTrack(0);
				player.needsSync = false;
			}
		}				
		
		// Update the shuffle and repeat indicators
		player.updateIndicators();
	}
	
	/**
	 * Called when the service has been disconnected and can no 
	 * longer be used.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName name) 
	{
		// Only the flag is cleared; audioService keeps its last reference.
		player.serviceBound = false;
	}
}

package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * On binding, syncs the player and the service playlists and restores saved state.
 */
final class PlayerServiceConnection34 implements ServiceConnection
{
    final Audio52102 player;
	PlayerServiceConnection34(Audio52102 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
	    player.service = (AudioService)((ServiceBinder)binder).getService();
		player.serviceBound = true;
		player.refreshUi();
		
		Audio52102.updateProgress();
		
		// A paused service is shown as paused when the player connects; it is not resumed.
		if (player.service.getState() == PlaybackState.Paused)
		    Audio52102.startBlinking(player);
		
    	if (player.playlist != null && player.service != null)
    	{
			Playlist servicePlaylist = player.service.getPlaylist();
    	    // A null or empty service playlist receives the local playlist and the current play
    	    // mode.
    	    if (servicePlaylist == null || servicePlaylist.getSize() == 0)
    		{
    			// The service has no playlist yet, so hand it the local one.
    			player.service.setPlaylist(player.playlist);
    			player.service.refresh();
				AudioService audioService = player.service;
				audioService.setPlayMode(Audio52102.getPlayMode());
    		}
    		else if (player.playlist.isSamePlaylist(servicePlaylist))
    		{
    			// The service's copy of this same playlist takes precedence over the local one.
    		    player.playlist = servicePlaylist;
    			player.service.refresh();
				AudioService audioService = player.service;
				audioService.setPlayMode(Audio52102.getPlayMode());

    			Audio52102.getPlayMode();

				PlaylistAdapter adapter = (PlaylistAdapter)player.getListAdapter();
	    		if (adapter != null)
	    			adapter.setPlaylist(servicePlaylist);
    		}
    		
    		Audio52102.getPlayMode();
    		// Position and status are restored only after the playlists agree.
    		if (player.restoreRequested)
    		{
				Audio52102.restorePosition(player);
				Audio52102.restoreStatus(player);
    		}
    	}
    	
    	// Runs whether or not a playlist exists.
    	Audio52102.finishConnecting(player);
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
	    player.serviceBound = false;
	}
}

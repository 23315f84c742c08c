/*
 * Handles the cache service binding for an Audio57205: connecting stores the service, marks it
 * bound and switches it to the player's own cache file; disconnecting clears the bound flag and
 * cancels the player's refresh task.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection60 implements ServiceConnection {

	final Audio57205 player;
	
	CacheServiceConnection60(Audio57205 player) {
		this.player = player;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// The IBinder is assumed to be a ServiceBinder wrapping an AudioCacheService, so any other
		// binder would fail this cast.
		player.cacheService = (AudioCacheService) 
				((ServiceBinder) service).getService();
		player.cacheServiceBound = true;
		player.cacheService.switchCache("Audio57205_cache.dat");
		Audio57205.playbackMode();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		player.cacheServiceBound = false;
		player.cancelRefreshTask();
		Audio57205.playbackMode();
	}
}

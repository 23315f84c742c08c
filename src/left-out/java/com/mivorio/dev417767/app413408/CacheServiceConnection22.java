/*
 * Binding callback for the cache service. On connect it stores the service on the activity, sets
 * cacheBound and switches the service to a cache file named for this activity. On disconnect it
 * clears cacheBound and hands control to the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection22 implements ServiceConnection {
	private final Audio52127 activity;
	
	CacheServiceConnection22(Audio52127 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Get the service
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheBound = true;

		// Switch to this activity's cache file
		activity.cacheService.switchCache("Audio52127_cache.dat");

		Audio52127.getPlaylistMode();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.cacheBound = false;
		// The flag is cleared before onCacheDisconnected runs, so that method already sees the
		// cache as unbound.
		Audio52127.onCacheDisconnected(activity);
		
		Audio52127.getPlaylistMode();
	}
}

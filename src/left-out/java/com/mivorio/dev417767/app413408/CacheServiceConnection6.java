/*
 * Binding callback for the cache service. On connect it stores the service on the activity, sets
 * cacheBound and switches the service to a cache file named for this activity. On disconnect it
 * clears cacheBound and hands control to the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection6 implements ServiceConnection {
	private final Audio52126 activity;
	
	CacheServiceConnection6(Audio52126 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Get the service
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheBound = true;

		// Switch to this activity's cache file
		activity.cacheService.switchCache("Audio52126_cache.dat");

		Audio52126.getPlaylistMode();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.cacheBound = false;
		// The flag is cleared before onCacheDisconnected runs, so that method already sees the
		// cache as unbound.
		Audio52126.onCacheDisconnected(activity);
		
		Audio52126.getPlaylistMode();
	}
}

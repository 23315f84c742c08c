/*
 * Connects Audio52103 to its cache service: on connect it stores the service from the binder,
 * marks the cache as bound and switches to the activity's own cache file; on disconnect it clears
 * the flag and calls releaseCacheService.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionB3 implements ServiceConnection {

	CacheServiceConnectionB3(Audio52103 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast assumes the bound service hands back a ServiceBinder; any other IBinder throws
		// ClassCastException here.
		ServiceBinder binder = (ServiceBinder)service;
		activity.cacheService = (AudioCacheService)binder.getService();
		activity.cacheBound = true;
		activity.cacheService.switchCache("Audio52103_cache.dat");
		Audio52103.getLastPlayedIndex();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.cacheBound = false;
		Audio52103.releaseCacheService(activity);
		Audio52103.getLastPlayedIndex();
	}
	
	final Audio52103 activity;

}

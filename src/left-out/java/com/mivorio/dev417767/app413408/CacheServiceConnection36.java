/*
 * Connects Audio52305 to the cache service: on connect it takes the service from the binder, marks
 * it bound and points it at that activity's own cache file name; on disconnect it clears the flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection36 implements ServiceConnection {
	final Audio52305 activity;

	CacheServiceConnection36(Audio52305 activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// The cast assumes the binder is a ServiceBinder; any other binder type throws
		// ClassCastException here.
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service)
				.getService();
		activity.cacheServiceBound = true;
		activity.cacheService.setCacheFile("Audio52305_cache.dat");
		Audio52305.access$4600();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		activity.cacheServiceBound = false;
		Audio52305.access$7400(activity);
		Audio52305.access$4600();
	}
}

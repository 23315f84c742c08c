/*
 * Stores the bound cache service on Audio52330, marks it bound and points it at this activity's
 * own cache file. On disconnect it clears the flag and calls onCacheServiceLost.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

@SuppressWarnings({"rawtypes", "unchecked"})
final class CacheServiceConnection46 implements ServiceConnection {
	final Audio52330 activity;
	
	CacheServiceConnection46(Audio52330 activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService(); 
		activity.cacheServiceBound = true;
		// The name built here is "Audio52330_cache.dat".
		activity.cacheService.switchCache("Audio" + 52330 + "_cache.dat");
		Audio52330.getPlaybackMode();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		activity.cacheServiceBound = false;
		activity.onCacheServiceLost();
		Audio52330.getPlaybackMode();
	}
}

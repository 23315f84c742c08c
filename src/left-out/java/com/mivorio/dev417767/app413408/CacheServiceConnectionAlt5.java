/*
 * Takes the cache service binding for Audio52161: on connect it stores the service, marks it bound
 * and selects the Audio52161 cache file; on disconnect it clears the bound flag and calls
 * updateCacheEnabled.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt5 implements ServiceConnection
{
	final Audio52161 activity;

	CacheServiceConnectionAlt5(Audio52161 ba)
	{
		activity = ba;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
		activity.cacheBound = true;
		activity.cacheService.switchCache("Audio52161_cache.dat");
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.cacheBound = false;
		activity.updateCacheEnabled();
	}

}

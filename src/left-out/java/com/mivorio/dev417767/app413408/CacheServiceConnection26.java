/*
 * Takes the cache service binding for Audio52160: on connect it stores the service, marks it
 * bound, selects this activity's cache file and refreshes the cache-enabled state; on disconnect
 * it clears the flag and refreshes again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection26 implements ServiceConnection
{
	final Audio52160 activity;

	CacheServiceConnection26(Audio52160 ba)
	{
		activity = ba;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
		activity.cacheBound = true;
		activity.cacheService.switchCache("Audio52160_cache.dat");
		activity.updateCacheEnabled();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.cacheBound = false;
		activity.updateCacheEnabled();
	}

}

/*
 * Tracks the binding to the cache service. On connect it stores the service, marks it bound and
 * switches it to this activity's own cache file. On disconnect it clears the bound flag and calls
 * the activity's loss handler.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection3 implements ServiceConnection
{
	final Audio52120 activity;

	CacheServiceConnection3(Audio52120 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
	    activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
	    activity.cacheServiceBound = true;
	    // Each activity uses a separate cache file name, so its cache entries stay apart from
	    // other screens'.
	    activity.cacheService.switchCache("Audio52120_cache.dat");
	    Audio52120.getActivityId();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.cacheServiceBound = false;
		activity.onCacheServiceLost();
		Audio52120.getActivityId();
	}
}

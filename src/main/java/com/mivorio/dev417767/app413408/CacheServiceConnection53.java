/*
 * Tracks the activity's binding to the audio cache service. Connecting stores the service, sets
 * the bound flag and switches the service to this activity's own cache file; disconnecting clears
 * the flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection53 implements ServiceConnection {
	CacheServiceConnection53(Audio52892 activity)
	{
       super();
	   this.activity = activity;
	}

	public final void onServiceConnected(ComponentName name, IBinder service)
	{
		activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
		activity.cacheServiceBound = true;
		activity.cacheService.switchCache("Audio52892_cache.dat");
    }

	public final void onServiceDisconnected(ComponentName name)
	{
		activity.cacheServiceBound = false;
		// The pending task is dropped on disconnect.
		activity.expandTask = null;
	}

	private final Audio52892 activity;
}

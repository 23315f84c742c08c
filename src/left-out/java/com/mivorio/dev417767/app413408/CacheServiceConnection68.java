/*
 * Links the activity to the cache service. On connect it stores the service, marks it bound and
 * loads the cache file before play order is read. On disconnect it clears the bound flag and then
 * notifies the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection68 implements ServiceConnection
{
	final AudioListActivity2 activity;

	CacheServiceConnection68(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		activity.cacheBound = true;
		activity.cacheService.load("Audio57220_cache.dat");
		AudioListActivity2.getPlayOrder();
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.cacheBound = false;
		// The flag is cleared first, so the activity already sees the cache as unbound when this
		// runs.
		AudioListActivity2.onCacheDisconnected(activity);
		AudioListActivity2.getPlayOrder();
	}
}

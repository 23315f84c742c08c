/*
 * Tracks the binding of Audio57195 to the cache service. On connect, it takes the service from the
 * binder, marks it bound and loads the cache file. On disconnect, it clears the bound flag and
 * calls access$7400. Both callbacks end with access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection implements ServiceConnection
{
	final Audio57195 activity;

	CacheServiceConnection(Audio57195 audio)
	{
		activity = audio;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		// The binder is cast to ServiceBinder, so a service that returns any other binder type
		// causes a ClassCastException here.
		activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		activity.cacheBound = true;
		activity.cacheService.loadCache("Audio57195_cache.dat");
		Audio57195 owner = activity;
		Audio57195.access$4600();
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.cacheBound = false;
		Audio57195.access$7400(activity);
		Audio57195 owner = activity;
		Audio57195.access$4600();
	}
}

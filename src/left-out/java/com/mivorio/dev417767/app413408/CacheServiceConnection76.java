/*
 * Tracks the binding of Audio52074 to the audio cache service. On connect it stores the service,
 * sets cacheServiceReady and switches the service to the cache file "Audio52074_cache.dat". On
 * disconnect it clears the ready flag and runs an activity step, but audioCacheService stays set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection76
	implements ServiceConnection
{
	final Audio52074 activity;

	CacheServiceConnection76(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		activity.audioCacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		activity.cacheServiceReady = true;
		activity.audioCacheService.switchCache("Audio52074_cache.dat");
		Audio52074.access$4600();
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.cacheServiceReady = false;
		Audio52074.access$7400(activity);
		Audio52074.access$4600();
	}
}

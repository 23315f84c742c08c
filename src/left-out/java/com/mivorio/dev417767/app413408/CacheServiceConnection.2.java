/*
 * Holds the cache service binding for an Audio52115 activity: on connect, the service is stored,
 * marked bound and switched to Audio52115_cache.dat; on disconnect, the flag is cleared and
 * access$7400 runs, while cacheService keeps its last value.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection implements ServiceConnection {
	final Audio52115 audio;

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		audio.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		audio.cacheServiceBound = true;
		audio.cacheService.switchCache("Audio52115_cache.dat");
		Audio52115 activity = audio;
		Audio52115.access$4600();
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		audio.cacheServiceBound = false;
		Audio52115.access$7400(audio);
		Audio52115 activity = audio;
		Audio52115.access$4600();
	}

	CacheServiceConnection(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}

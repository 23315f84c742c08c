/*
 * Binds an Audio52116 activity to its cache service: on connect, the service is stored, flagged as
 * bound and switched to Audio52116_cache.dat; on disconnect, only the flag changes and access$7400
 * is called, and cacheService is left as it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt implements ServiceConnection {
	final Audio52116 audio;

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		audio.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		audio.cacheServiceBound = true;
		audio.cacheService.switchCache("Audio52116_cache.dat");
		Audio52116 activity = audio;
		Audio52116.access$4600();
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		audio.cacheServiceBound = false;
		Audio52116.access$7400(audio);
		Audio52116 activity = audio;
		Audio52116.access$4600();
	}

	CacheServiceConnectionAlt(Audio52116 audio52116)
	{
		audio = audio52116;
	}
}

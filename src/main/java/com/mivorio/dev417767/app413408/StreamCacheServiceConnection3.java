/*
 * Tracks the cache service connection for the stream activity. On connect it stores the service,
 * marks it bound and switches it to this activity's own cache file. On disconnect it resets the
 * activity's fields.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheServiceConnection3 implements ServiceConnection {

	final Audio52390 activity;

	StreamCacheServiceConnection3(Audio52390 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) 
	{
		activity.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheServiceBound = true;

		// The file name differs from the one the other activity uses, so the two keep separate
		// cache files.
		activity.audioCacheService.switchCache("Audio52390_cache.dat");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// The flag and the pending cache task are cleared.
		activity.cacheServiceBound = false;
		activity.trackInfoLoader = null;
	}
}

/*
 * Tracks the connection to the audio cache service. On connect it stores the service, marks it
 * bound and switches it to a cache file named for this activity. On disconnect it clears the bound
 * flag and notifies the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection50 implements ServiceConnection {

	final Audio52389 activity;

	CacheServiceConnection50(Audio52389 audio52389)
	{
		activity = audio52389;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) 
	{
		activity.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheBound = true;

		// The switch happens right after binding, so later cache reads and writes go to this
		// activity's own file.
		activity.audioCacheService.switchCache("Audio52389_cache.dat");
		Audio52389.autoSaveDelay();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.cacheBound = false;
		activity.cacheServiceDisconnected();
		Audio52389.autoSaveDelay();
	}
}

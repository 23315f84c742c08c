/*
 * Binds the cache service for Audio57221. On connect it stores the service, sets the bound flag
 * and points the service at this activity's cache file. On disconnect it clears only the flag.
 * Both paths end with the same static helper call.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the cache service for Audio57221.
 */
/*package*/ final class LocalCacheConnection implements ServiceConnection  {

	// The enclosing activity.
	/*package*/ final Audio57221 activity;

	/*package*/ LocalCacheConnection(Audio57221 activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheServiceBound = true;
		// This file name is specific to Audio57221; the stream activity passes its own.
		activity.cacheService.switchCache("Audio57221_cache.dat");
		Audio57221.access$4600();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.cacheServiceBound = false;
		Audio57221.access$7400(activity);
		Audio57221.access$4600();
	}

}

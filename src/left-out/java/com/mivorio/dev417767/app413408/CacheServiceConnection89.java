/*
 * Tracks the cache service binding. Connecting stores the service, sets cacheBound and switches
 * the service to the activity's cache file. Disconnecting clears the flag and the activity's cache
 * state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection89 implements ServiceConnection {
	final Audio52105 activity;

	CacheServiceConnection89(Audio52105 activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name,
			IBinder service) {
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheBound = true;
		// The switch goes through the stored field, so the assignment above must come first.
		activity.cacheService
				.switchCache("Audio52105_cache.dat");
		Audio52105.getCurrentKey();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.cacheBound = false;
		Audio52105.clearCacheState(activity);
		Audio52105.getCurrentKey();
	}
}

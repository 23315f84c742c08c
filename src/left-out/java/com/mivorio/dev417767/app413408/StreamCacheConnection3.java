/*
 * Binds the cache service for Audio57222. On connect it stores the service, marks it bound and
 * switches it to this activity's cache file. On disconnect it clears only the bound flag, leaving
 * the service field as is. Both callbacks then make the same static helper call.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the cache service for Audio57222.
 */
/*package*/ final class StreamCacheConnection3 implements ServiceConnection  {

	// The enclosing activity.
	/*package*/ final Audio57222 activity;

	/*package*/ StreamCacheConnection3(Audio57222 activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheServiceBound = true;
		// Audio57222 uses its own cache file name, separate from the one Audio57221 passes.
		activity.cacheService.switchCache("Audio57222_cache.dat");
		Audio57222.access$4600();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.cacheServiceBound = false;
		Audio57222.access$7400(activity);
		Audio57222.access$4600();
	}

}

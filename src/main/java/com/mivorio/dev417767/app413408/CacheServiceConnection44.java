/*
 * Tracks the cache service binding for the owner. On connect it stores the service, marks it bound
 * and switches to the owner's own cache file; on disconnect it clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection44 implements ServiceConnection {
	final Audio52327 owner;

	CacheServiceConnection44(Audio52327 owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		owner.cacheServiceBound = true;
		owner.audioCacheService.switchCache("Audio52327_cache.dat");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.cacheServiceBound = false;
		// The pending cache request is dropped once the service goes away.
		owner.pendingRequest = null;
	}
}

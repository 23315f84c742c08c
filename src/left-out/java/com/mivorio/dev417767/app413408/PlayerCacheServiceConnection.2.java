package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Service connection for cache service
final class PlayerCacheServiceConnection implements ServiceConnection {
	// Owning activity
	final Audio52324 activity;

	// Constructor
	PlayerCacheServiceConnection(final Audio52324 activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName,
	 *      android.os.IBinder)
	 */
	@Override
	public void onServiceConnected(final ComponentName name,
			final IBinder service) {
		// Get reference to the cache service
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service)
				.getService();
		// The flag is set before switchCache so the cache counts as bound from then on.
		activity.cacheBound = true;

		// Set up cache
		activity.cacheService.switchCache("Audio52324_cache.dat"); //$NON-NLS-1$

		activity.getPlayOrder();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
	 */
	@Override
	public void onServiceDisconnected(final ComponentName name) {
		// Mark as not connected
		activity.cacheBound = false;

		// The disconnect handling runs after the flag is cleared, so it sees the cache as unbound.
		activity.onCacheDisconnected();

		activity.getPlayOrder();
	}

}

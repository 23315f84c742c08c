package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Implements ServiceConnection for cache service binding.
 */
final class Audio52301CacheConnection implements ServiceConnection {

	final Audio52301 activity;

	Audio52301CacheConnection(Audio52301 activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		// Called when the connection with the service is established

		// Because we have bound to an explicit service that is running in our
		// own process, we can cast its IBinder to a concrete class and
		// directly access it.
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheBound = true;
		// Each player keeps its own cache file; switching here points the shared service at this
		// activity's file.
		activity.cacheService.switchCache("Audio52301_cache.dat");
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		// This is called when the connection with the service has been
		// unexpectedly disconnected -- that is, its process crashed.
		activity.cacheBound = false;
		// Cached and playing flags shown per item are cleared since the cache service is gone.
		activity.clearPlaylistState();
	}

}

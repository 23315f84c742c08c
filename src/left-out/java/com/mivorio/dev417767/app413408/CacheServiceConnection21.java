/*
 * Receives the cache service's connect and disconnect callbacks and mirrors them in the activity's
 * cacheService and cacheServiceBound fields, refreshing the cache status after each.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Manages binding of the cache service to the activity.
 *
 */
final class CacheServiceConnection21 implements ServiceConnection {
    final Audio52155 activity;

    CacheServiceConnection21(Audio52155 audio52155) {
        this.activity = audio52155;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to ServiceBinder; the service is stored before the flag is set and
        // before switchCache is called on it.
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) iBinder).getService();
        this.activity.cacheServiceBound = true;
        // Selects the cache file named for this activity right after connecting.
        this.activity.cacheService.switchCache("Audio52155_cache.dat");
        Audio52155.updateCacheStatus();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // The bound flag is cleared first, then the activity is asked to release the service and
        // refresh the cache status.
        this.activity.cacheServiceBound = false;
        Audio52155.releaseCacheService(this.activity);
        Audio52155.updateCacheStatus();
    }
}

/*
 * Tracks the activity's binding to the cache service. On connect it stores the service, marks it
 * bound and switches it to a fixed cache file name. On disconnect it clears the flag and lets the
 * activity react through onCacheServiceLost.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Cache service connection implementation
 */
final class CacheServiceConnection24 implements ServiceConnection {
    final Audio52156 activity;

    CacheServiceConnection24(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        // Cast the IBinder and get the service instance
        ServiceBinder b = (ServiceBinder)binder;

        // The binder must be a ServiceBinder whose service is an AudioCacheService, or the casts
        // throw.
        activity.cacheService = (AudioCacheService)b.getService();
        activity.cacheBound = true;
        // switchCache is reached through the field, so it must follow the assignment above.
        activity.cacheService.switchCache("Audio52156_cache.dat");

        activity.getQueueKey();
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        activity.cacheBound = false;
        activity.onCacheServiceLost();

        activity.getQueueKey();
    }
}

package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Binds the activity to the cache service, switches it to this activity's cache
// file, and releases it again when the service disconnects.
final class CacheServiceConnectionAlt11 implements ServiceConnection {

    final Audio52130 activity;

    CacheServiceConnectionAlt11(Audio52130 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceBinder serviceBinder = (ServiceBinder) binder;
        // The binder must be the ServiceBinder of the cache service; any other binder fails this
        // cast.
        activity.cacheService = (AudioCacheService) serviceBinder.getService();
        activity.cacheServiceBound = true;
        // Each activity type uses its own cache file name, so the caches of different activities
        // stay separate.
        activity.cacheService.switchCache("Audio52130_cache.dat");
        // Runs after the switch, so the states shown come from this activity's cache file.
        activity.refreshCacheStates();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.cacheServiceBound = false;
        // The flag is cleared before the cache is released.
        activity.cacheService = null;
        // Runs after the service is cleared, so the refresh sees no service.
        activity.refreshCacheStates();
    }
}

package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Binds the activity to the cache service, switches it to this activity's cache
// file, and releases it again when the service disconnects.
final class CacheServiceConnectionAlt implements ServiceConnection {

    final Audio52130 activity;

    CacheServiceConnectionAlt(Audio52130 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceBinder serviceBinder = (ServiceBinder) binder;
        activity.cacheService = (AudioCacheService) serviceBinder.getService();
        activity.serviceBound = true;
        // Each activity type uses its own cache file name, so the caches of different activities
        // stay separate.
        activity.cacheService.switchCache("Audio52130_cache.dat");
        Audio52130.getPlaylistIndex();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
        // The flag is cleared before the cache is released.
        Audio52130.releaseCache(activity);
        Audio52130.getPlaylistIndex();
    }
}

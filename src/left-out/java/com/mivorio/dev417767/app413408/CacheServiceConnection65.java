/*
 * Receives the cache service binding for the alternate audio screen, stores the service and the
 * bound flag on the activity, and selects the named cache file.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection65 implements ServiceConnection {
    final AudioScreenAlt activity;

    CacheServiceConnection65(AudioScreenAlt activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder must be a ServiceBinder whose service is an AudioCacheService; any other
        // binder throws ClassCastException here.
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        this.activity.cacheBound = true;
        // This runs after the field is assigned, because switchCache is called through that field.
        this.activity.cacheService.switchCache("Audio57216_cache.dat");
        AudioScreenAlt.getDefaultPlayOrder();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The bound flag is cleared before the activity is told, so the activity's handler already
        // sees the service as unbound.
        this.activity.cacheBound = false;
        AudioScreenAlt.onCacheDisconnected(this.activity);
        AudioScreenAlt.getDefaultPlayOrder();
    }
}

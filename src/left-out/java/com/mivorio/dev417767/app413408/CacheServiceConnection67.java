/*
 * Connects an Audio57219 activity to the cache service. On connect it stores the service, sets the
 * bound flag and switches the service to the activity's own cache file. On disconnect it clears
 * the flag before calling the activity's helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * {@link ServiceConnection} for the {@link AudioCacheService}.
 */
final class CacheServiceConnection67 implements ServiceConnection {
    final Audio57219 activity;

    /**
     * Creates a new {@link CacheServiceConnection67} instance
     * @param activity Reference to the parent activity
     */
    CacheServiceConnection67(final Audio57219 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        activity.cacheServiceBound = true;
        // The switch runs on every connect, so each rebind selects this file again before the
        // activity uses the cache.
        activity.cacheService.switchCache("Audio57219_cache.dat");
        Audio57219.access$4600();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // The flag is cleared first, so the helpers called next already see the service as
        // unbound.
        activity.cacheServiceBound = false;
        Audio57219.access$7400(activity);
        Audio57219.access$4600();
    }
}

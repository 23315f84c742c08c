/*
 * Service connection callback that stores the bound cache service in the activity, marks it bound,
 * and points the service at the cache file Audio57234_cache.dat.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheConnection5 implements ServiceConnection {
    final Audio57234 activity;

    CacheConnection5(final Audio57234 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(final ComponentName component, final IBinder binder) {
        activity.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        activity.serviceBound = true;
        // The service is assigned above before this call because the call goes through the
        // activity's field.
        activity.cacheService.switchCache("Audio57234" + "_" + "cache.dat");
        Audio57234.access$4600();
    }

    public final void onServiceDisconnected(final ComponentName component) {
        // On disconnect only the flag is cleared; cacheService keeps its last reference.
        activity.serviceBound = false;
        Audio57234.access$7400(activity);
        Audio57234.access$4600();
    }
}

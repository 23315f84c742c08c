/*
 * Service connection callback that stores the bound cache service in the activity, marks it bound,
 * and switches the service to the cache file Audio57235_cache.dat.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class RadioCacheConnection2 implements ServiceConnection {
    final Audio57235 activity;

    RadioCacheConnection2(final Audio57235 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(final ComponentName component, final IBinder binder) {
        activity.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        activity.serviceBound = true;
        // This call goes through the field assigned above, so the assignment must come first.
        activity.cacheService.switchCache("Audio57235" + "_" + "cache.dat");
        Audio57235.access$4600();
    }

    public final void onServiceDisconnected(final ComponentName component) {
        // Only the flag is cleared on disconnect; cacheService keeps its last reference.
        activity.serviceBound = false;
        Audio57235.access$7400(activity);
        Audio57235.access$4600();
    }
}

/*
 * Keeps the activity's link to the cache service. On connect it stores the service, sets the bound
 * flag and switches the service to this activity's own cache file. On disconnect it clears the
 * flag and calls access$7400. Both paths end by calling access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52164CacheConnection implements ServiceConnection {
    private final Audio52164 activity;
    Audio52164CacheConnection(Audio52164 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        activity.cacheServiceBound = true;
        // The file name is tied to this activity class, so its records stay apart from those of
        // Audio52163.
        activity.cacheService.switchCache("Audio52164_cache.dat");

        Audio52164.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName classname) {
        activity.cacheServiceBound = false;
        Audio52164.access$7400(activity);
        Audio52164.access$4600();
    }
}

/*
 * Keeps the activity's link to the cache service. On connect it stores the service, sets the bound
 * flag and switches the service to this activity's own cache file. On disconnect it clears the
 * flag and calls access$7400. Both paths end by calling access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52163CacheConnection implements ServiceConnection {
    private final Audio52163 activity;
    Audio52163CacheConnection(Audio52163 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        activity.cacheServiceBound = true;
        // The file name is tied to this activity class, so its cache records stay apart from those
        // of Audio52164, which uses its own file.
        activity.cacheService.switchCache("Audio52163_cache.dat");

        Audio52163.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName classname) {
        activity.cacheServiceBound = false;
        Audio52163.access$7400(activity);
        Audio52163.access$4600();
    }
}

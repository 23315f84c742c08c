/*
 * Links the activity to the audio cache service. On connect it stores the service taken from the
 * binder, marks it bound and loads the cache from a fixed file name. On disconnect it clears the
 * bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection27 implements ServiceConnection {

    CacheServiceConnection27(Audio52162 activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName comp, IBinder service) {
        // The binder must be a ServiceBinder whose service is an AudioCacheService, or the cast
        // throws ClassCastException.
        activity.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        activity.cacheServiceBound = true;
        // The field and flag are set before loadCache is called.
        activity.audioCacheService.loadCache("Audio52162_cache.dat");
    }

    /**
     * Drops the pending cache task so none runs against a lost service.
     */
    public void onServiceDisconnected(ComponentName comp) {
        activity.cacheServiceBound = false;
        activity.pendingCacheTask = null;
    }

    private final Audio52162 activity;
}

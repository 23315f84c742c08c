/*
 * Connects the activity to the audio cache service. On connect it stores the service, marks it
 * bound and switches it to this activity's own cache file. On disconnect it clears the bound flag
 * and the activity's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class CacheServiceConnection84 implements ServiceConnection {
    final Audio52096 activity;

    CacheServiceConnection84(Audio52096 activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a ServiceBinder whose service is an AudioCacheService, or these casts
        // throw ClassCastException.
        activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        activity.cacheServiceBound = true;
        activity.cacheService.switchCache("Audio52096_cache.dat");
        Audio52096.currentTag();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.cacheServiceBound = false;
        activity.clearCacheState();
        Audio52096.currentTag();
    }
}

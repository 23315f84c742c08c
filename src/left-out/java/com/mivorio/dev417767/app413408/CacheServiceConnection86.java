/*
 * Connects the activity to the audio cache service. On connect it stores the service, sets the
 * bound flag and switches the service to the cache file named here. On disconnect it clears the
 * flag and runs two activity helpers. The cacheService reference itself is left assigned.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection86 implements ServiceConnection {
    final Audio52099 activity;

    CacheServiceConnection86(Audio52099 audio) {
        this.activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) iBinder).getService();
        this.activity.cacheServiceBound = true;
        this.activity.cacheService.switchCache("Audio52099_cache.dat");
        Audio52099.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.activity.cacheServiceBound = false;
        Audio52099.access$7400(this.activity);
        Audio52099.access$4600();
    }
}

/*
 * Receives the binding to AudioCacheService for Audio52313, stores it on the activity and points
 * the service at a fixed cache file name. Disconnect clears the bound flag and has the activity
 * release its cache service.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection37 implements ServiceConnection {
    final Audio52313 activity;

    CacheServiceConnection37(Audio52313 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(ComponentName className, IBinder service) {
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        this.activity.cacheServiceBound = true;
        // This runs on every connect, so a reconnection selects the same cache file again.
        this.activity.cacheService.switchCache("Audio52313_cache.dat");
        Audio52313.getPlaybackSettings();
    }

    public final void onServiceDisconnected(ComponentName name) {
        this.activity.cacheServiceBound = false;
        this.activity.releaseCacheService();
        Audio52313.getPlaybackSettings();
    }
}

/*
 * Binds the activity to the audio cache service. On connect it stores the service, marks it bound
 * and points it at a cache file named for this activity. On disconnect it clears the bound flag
 * and runs the activity's helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection63 implements ServiceConnection {
    final Audio57210 activity;
    
    CacheServiceConnection63(Audio57210 activity) {
        this.activity = activity;
    }
    
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        activity.cacheServiceBound = true;
        // The file name is a fixed literal, so this activity's cache data is kept apart from
        // Audio57211's file.
        activity.cacheService.switchCache("Audio57210_cache.dat");
        Audio57210.access$4600();
    }
    
    public final void onServiceDisconnected(ComponentName name) {
        activity.cacheServiceBound = false;
        Audio57210.access$7400(activity);
        Audio57210.access$4600();
    }
}

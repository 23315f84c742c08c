/*
 * Binds the activity to the audio cache service. On connect it stores the service, marks it bound
 * and points it at a cache file named for this activity. On disconnect it clears the bound flag
 * and runs the activity's helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltCacheServiceConnection6 implements ServiceConnection {
    final Audio57211 activity;
    
    AltCacheServiceConnection6(Audio57211 activity) {
        this.activity = activity;
    }
    
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        activity.cacheServiceBound = true;
        // The file name is a fixed literal, so Audio57211 and Audio57210 each keep their own cache
        // data.
        activity.cacheService.switchCache("Audio57211_cache.dat");
        Audio57211.access$4600();
    }
    
    public final void onServiceDisconnected(ComponentName name) {
        activity.cacheServiceBound = false;
        Audio57211.access$7400(activity);
        Audio57211.access$4600();
    }
}

/*
 * Binds the activity to the cache service. On connect it takes the service from the binder, marks
 * it bound and loads the cache index from a fixed file name. On disconnect it clears the bound
 * flag before calling the activity helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection69 implements ServiceConnection {

    final Audio57223 activity;

    CacheServiceConnection69(Audio57223 audio){
        super();
        activity = audio;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder){
        // The cast requires the binder to be a ServiceBinder; any other binder throws
        // ClassCastException here.
        activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        activity.cacheServiceBound = true;
        activity.cacheService.loadIndex("Audio57223_cache.dat");
        Audio57223 audio57223 = activity;
        Audio57223.access$4600();
    }

    public final void onServiceDisconnected(ComponentName name){
        activity.cacheServiceBound = false;
        Audio57223.access$7400(activity);
        Audio57223 audio57223 = activity;
        Audio57223.access$4600();
    }
}

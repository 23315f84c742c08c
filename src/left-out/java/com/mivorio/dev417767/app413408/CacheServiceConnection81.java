/*
 * Ties the activity to its audio cache service. On connect it stores the service, marks it bound,
 * loads the cache from the named file and calls access$4600. On disconnect it clears the bound
 * flag, then calls access$7400 and access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection81
    implements ServiceConnection {

    final Audio52091 activity;

    CacheServiceConnection81(Audio52091 audio52091) {
        activity = audio52091;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        // The load goes through the field assigned two lines above, so that assignment must come
        // first.
        activity.cacheService.loadCache("Audio52091_cache.dat");
        Audio52091.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        activity.cacheBound = false;
        Audio52091.access$7400(activity);
        Audio52091.access$4600();
    }
}

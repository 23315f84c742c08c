/*
 * Connects Audio52392 to the cache service. On connect it takes the AudioCacheService from the
 * binder, sets cacheBound and points the service at the activity's own cache file. On disconnect
 * it clears cacheBound before the activity's follow-up calls run.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection51
    implements ServiceConnection {

    final Audio52392 activity;

    CacheServiceConnection51(Audio52392 audio52392)
    {
        activity = audio52392;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // Both casts assume the binder is a ServiceBinder whose service is an AudioCacheService;
        // anything else throws ClassCastException.
        activity.audioCacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        activity.audioCacheService.switchCache("Audio52392_cache.dat");
        Audio52392.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheBound = false;
        Audio52392.access$7400(activity);
        Audio52392.access$4600();
    }
}

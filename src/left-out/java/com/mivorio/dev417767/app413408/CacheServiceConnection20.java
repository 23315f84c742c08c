/*
 * Binds the activity to the cache service. On connect, it takes the service from the binder, marks
 * it bound and loads the cache file "Audio52152_cache.dat". On disconnect, it clears the bound
 * flag and passes the activity to Audio52152.onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection20
    implements ServiceConnection
{

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        // The service field is assigned before loadCache, so the cache is read through the same
        // instance that later callers use.
        activity.cacheService.loadCache("Audio52152_cache.dat");
        Audio52152.getCurrentKey();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheBound = false;
        Audio52152.onCacheDisconnected(activity);
        Audio52152.getCurrentKey();
    }

    final Audio52152 activity;

    CacheServiceConnection20(Audio52152 paramAudio52152)
    {
        activity = paramAudio52152;
    }
}

/*
 * Binds the activity to the cache service. On connect, it stores the service taken from the
 * binder, sets cacheBound and loads "Audio52154_cache.dat". On disconnect, it clears cacheBound
 * and calls Audio52154.onCacheDisconnected with the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt4
    implements ServiceConnection
{

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        // Loading happens only after cacheService is set, so later calls see the loaded cache.
        activity.cacheService.loadCache("Audio52154_cache.dat");
        Audio52154.getCurrentKey();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheBound = false;
        Audio52154.onCacheDisconnected(activity);
        Audio52154.getCurrentKey();
    }

    final Audio52154 activity;

    CacheServiceConnectionAlt4(Audio52154 paramAudio52154)
    {
        activity = paramAudio52154;
    }
}

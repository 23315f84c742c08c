/*
 * Receives the cache service binding for an Audio52134 screen. On connect it stores the service,
 * marks it bound, switches it to this screen's cache file and refreshes the cache states. On
 * disconnect it drops the reference and refreshes the states again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt2
    implements ServiceConnection
{

    CacheServiceConnectionAlt2(Audio52134 audio)
    {
        activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        activity.cacheServiceBound = true;
        activity.cacheService.switchCache("Audio52134_cache.dat");
        // States are refreshed only after switchCache, so they reflect this screen's cache file.
        activity.refreshCacheStates();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        // cacheServiceBound tracks the cache binding here and is cleared on disconnect.
        activity.cacheServiceBound = false;
        // After this, calls through this field can no longer reach the disconnected service.
        activity.cacheService = null;
        activity.refreshCacheStates();
    }

    final Audio52134 activity;
}

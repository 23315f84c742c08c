/*
 * Handles binding to the cache service for an Audio52106 owner. It stores the service and a bound
 * flag on the owner, and calls owner helpers after connecting and after disconnecting.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection90 implements ServiceConnection
{
    final Audio52106 owner;

    public final void onServiceConnected(ComponentName componentName, IBinder binder)
    {
        owner.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        owner.cacheServiceBound = true;
        // This call goes through the cacheService field, so it has to follow the store above; it
        // selects the cache file named for this owner.
        owner.cacheService.switchCache("Audio52106_cache.dat");
        Audio52106.access$4600();
    }

    public final void onServiceDisconnected(ComponentName componentName)
    {
        owner.cacheServiceBound = false;
        Audio52106.access$7400(owner);
        Audio52106.access$4600();
    }

    CacheServiceConnection90(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}

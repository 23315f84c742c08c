/*
 * Gives an Audio52398 activity its cache service: on connect, the service is stored, marked bound
 * and switched to Audio52398_cache.dat; on disconnect, the bound flag is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt implements ServiceConnection
{
    final Audio52398 owner;

    CacheServiceConnectionAlt(Audio52398 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        this.owner.audioCacheService = (AudioCacheService)((ServiceBinder)service).getService();
        this.owner.cacheServiceBound = true;
        this.owner.audioCacheService.switchCache("Audio52398_cache.dat");
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        // audioCacheService keeps its last value here, so cacheServiceBound is what shows that the
        // binding is gone.
        this.owner.cacheServiceBound = false;
        // The pending action is dropped when the binding drops.
        Audio52398.clearPendingAction(this.owner);
    }
}

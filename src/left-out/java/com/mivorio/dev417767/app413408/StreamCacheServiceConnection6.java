/*
 * Stores the bound cache service and its bound flag on an Audio52107 owner, and points the service
 * at this owner's cache file. On disconnect it clears the flag and calls owner helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheServiceConnection6 implements ServiceConnection
{
    final Audio52107 owner;

    public final void onServiceConnected(ComponentName componentName, IBinder binder)
    {
        owner.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        owner.cacheServiceBound = true;
        // This is called through cacheService, so it must come after the field is stored just
        // above.
        owner.cacheService.switchCache("Audio52107_cache.dat");
        Audio52107.access$4600();
    }

    public final void onServiceDisconnected(ComponentName componentName)
    {
        owner.cacheServiceBound = false;
        Audio52107.access$7400(owner);
        Audio52107.access$4600();
    }

    StreamCacheServiceConnection6(Audio52107 audio52107)
    {
        owner = audio52107;
    }
}

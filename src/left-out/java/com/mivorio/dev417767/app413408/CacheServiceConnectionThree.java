/*
 * Handles the cache service binding for Audio52894, storing the service and a bound flag on the
 * activity and pointing the service at this activity's own cache file.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionThree
    implements ServiceConnection
{

    CacheServiceConnectionThree(Audio52894 activity)
    {
        super();
        owner = activity;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        owner.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        owner.cacheBound = true;
        // Runs after cacheService is assigned, because it is read back from the owner.
        owner.cacheService.switchCache("Audio52894_cache.dat");
        Audio52894.access$4600();
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        // On disconnect the bound flag is cleared first, before the owner's two follow-up calls.
        owner.cacheBound = false;
        Audio52894.access$7400(owner);
        Audio52894.access$4600();
    }

    final Audio52894 owner;
}

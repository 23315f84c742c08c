/*
 * Connects the activity to the cache service. On connect it stores the service, marks it bound and
 * selects the cache file "Audio52148_cache.dat"; on disconnect it clears the bound flag and tells
 * the activity the service is gone.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection18
    implements ServiceConnection
{

    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        activity.cacheServiceBound = true;
        // switchCache runs only after both fields are set, so cacheService is non-null at this
        // call.
        activity.cacheService.switchCache("Audio52148_cache.dat");
        Audio52148.getResourceId();
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        activity.cacheServiceBound = false;
        activity.onCacheServiceLost();
        Audio52148.getResourceId();
    }

    final Audio52148 activity;

    CacheServiceConnection18(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}

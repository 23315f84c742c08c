/*
 * Tracks Audio52142's binding to the AudioCacheService. Connecting stores the service, marks it
 * bound and switches it to the cache file Audio52142_cache.dat; disconnecting clears the bound
 * flag and calls the activity's access$7400.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection14
    implements ServiceConnection
{

    CacheServiceConnection14(Audio52142 audio52142)
    {
        activity = audio52142;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheServiceBound = true;
        activity.cacheService.switchCache("Audio52142_cache.dat");
        Audio52142.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheServiceBound = false;
        // cacheService itself is not set to null here, so cacheServiceBound is the field that
        // reflects the lost connection.
        Audio52142.access$7400(activity);
        Audio52142.access$4600();
    }

    final Audio52142 activity;
}

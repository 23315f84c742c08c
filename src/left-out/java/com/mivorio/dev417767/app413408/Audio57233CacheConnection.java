/*
 * Connects the activity to its cache service. On connect it takes the service from the binder,
 * marks it bound, loads Audio57233_cache.dat, then calls access$4600. On disconnect it clears the
 * bound flag and calls access$7400 and access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio57233CacheConnection
    implements ServiceConnection
{

    final Audio57233 activity;

    Audio57233CacheConnection(Audio57233 owner)
    {
        activity = owner;
    }

    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        activity.cacheServiceBound = true;
        activity.cacheService.load("Audio57233_cache.dat");
        Audio57233.access$4600();
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        activity.cacheServiceBound = false;
        Audio57233.access$7400(activity);
        Audio57233.access$4600();
    }
}

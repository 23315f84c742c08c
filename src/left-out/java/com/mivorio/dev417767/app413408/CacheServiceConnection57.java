/*
 * Handles the cache service binding. On connect it stores the service, marks it bound and switches
 * it to the cache file named here. On disconnect it clears the bound flag and calls access$7400.
 * Both paths end with access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection57 implements ServiceConnection
{
    final Audio57199 activity;

    CacheServiceConnection57(Audio57199 audio57199)
    {
        activity = audio57199;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheServiceBound = true;
        // This call goes through the field assigned two lines up, so the assignment must come
        // first.
        activity.cacheService.switchCache("Audio57199_cache.dat");
        Audio57199 audio57199 = activity;
        Audio57199.access$4600();
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheServiceBound = false;
        Audio57199.access$7400(activity);
        Audio57199 audio57199 = activity;
        Audio57199.access$4600();
    }
}

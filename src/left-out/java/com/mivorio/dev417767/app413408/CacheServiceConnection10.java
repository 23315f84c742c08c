/*
 * Receives the cache service binding for an Audio52132 screen. On connect it stores the service,
 * marks it bound and switches it to this screen's cache file. On disconnect it clears the bound
 * flag and leaves the rest of the cleanup to clearCacheConnection.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection10
    implements ServiceConnection
{

    CacheServiceConnection10(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        activity.cacheService.switchCache("Audio52132_cache.dat");
        Audio52132.getPlaylistFileName();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.cacheBound = false;
        Audio52132.clearCacheConnection(activity);
        Audio52132.getPlaylistFileName();
    }

    final Audio52132 activity;
}

/*
 * Tracks the binding of the cache service for Audio52335. On connect it stores the service, marks
 * it bound and loads the cache file named for this activity. On disconnect it clears the bound
 * flag and lets Audio52335 handle the loss.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection52335
    implements ServiceConnection
{
    final Audio52335 audio;

    CacheServiceConnection52335(Audio52335 audio)
    {
        this.audio = audio;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // Assumes the binder is a ServiceBinder that wraps an AudioCacheService; any other binder
        // type throws ClassCastException here.
        this.audio.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        this.audio.cacheServiceBound = true;
        this.audio.cacheService.loadCache("Audio52335_cache.dat");
        Audio52335.getPlaybackMode();
    }

    public final void onServiceDisconnected(ComponentName componentname)
    {
        this.audio.cacheServiceBound = false;
        Audio52335.onCacheServiceLost(this.audio);
        Audio52335.getPlaybackMode();
    }
}

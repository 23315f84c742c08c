/*
 * Binds the Audio52309 activity to the cache service. On connect it stores the service, marks it
 * bound, selects that activity's own cache file and resyncs settings. On disconnect it clears the
 * flag, cancels any cache refresh and resyncs.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheConnectionAlt implements ServiceConnection {
    private final Audio52309 audio;

    CacheConnectionAlt(Audio52309 audio) {
        this.audio = audio;
    }

    public void onServiceConnected(ComponentName className, IBinder service) {
        // The binder is cast to ServiceBinder, so any other binder type throws ClassCastException
        // here.
        audio.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        audio.cacheServiceBound = true; 
        audio.cacheService.switchCache("Audio52309_cache.dat");
        Audio52309.syncCacheSettings();
    }

    public void onServiceDisconnected(ComponentName className) {
        audio.cacheServiceBound = false;
        audio.cancelCacheRefresh();
        Audio52309.syncCacheSettings();
    }
}

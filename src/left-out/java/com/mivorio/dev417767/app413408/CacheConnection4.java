/*
 * Binds the activity to the cache service. On connect it stores the service, marks it bound,
 * points it at this activity's own cache file and resyncs cache settings. On disconnect it clears
 * the flag, cancels any cache refresh and resyncs again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheConnection4 implements ServiceConnection {
    private final Audio52308 audio;

    CacheConnection4(Audio52308 audio) {
        this.audio = audio;
    }

    public void onServiceConnected(ComponentName className, IBinder service) {
        // The binder is cast to ServiceBinder, so any other binder type throws ClassCastException
        // here.
        audio.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        audio.cacheServiceBound = true; 
        audio.cacheService.switchCache("Audio52308_cache.dat");
        Audio52308.syncCacheSettings();
    }

    public void onServiceDisconnected(ComponentName className) {
        audio.cacheServiceBound = false;
        audio.cancelCacheRefresh();
        Audio52308.syncCacheSettings();
    }
}

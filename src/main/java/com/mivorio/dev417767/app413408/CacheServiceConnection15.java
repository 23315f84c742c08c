/*
 * Connection for the cache service used by Audio52143. On connect it stores the service, marks it
 * bound and switches to this activity's own cache file. On disconnect it clears the bound flag and
 * drops expandTask. Both callbacks call Audio52143.shouldRefreshCache() and ignore its result.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection15 implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audio.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        audio.cacheServiceBound = true;
        // A name of its own keeps these records separate from the file that
        // AltCacheServiceConnection2 selects for Audio52144.
        audio.cacheService.switchCache("Audio52143_cache.dat");
        Audio52143.shouldRefreshCache();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        audio.cacheServiceBound = false;
        audio.expandTask = null;
        Audio52143.shouldRefreshCache();
    }

    CacheServiceConnection15(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}

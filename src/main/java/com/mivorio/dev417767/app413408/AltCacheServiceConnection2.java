/*
 * Connection for the cache service used by Audio52144. On connect it stores the service, marks it
 * bound and switches the service to this activity's own cache file. On disconnect it clears the
 * bound flag and the pendingLoad reference. Both callbacks end with
 * Audio52144.shouldRefreshCache(), whose result is discarded.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltCacheServiceConnection2 implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audio.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        audio.cacheServiceBound = true;
        // The file name is specific to this activity, so its records stay apart from the file that
        // CacheServiceConnection15 selects for Audio52143.
        audio.audioCacheService.switchCache("Audio52144_cache.dat");
        Audio52144.shouldRefreshCache();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        audio.cacheServiceBound = false;
        audio.pendingLoad = null;
        Audio52144.shouldRefreshCache();
    }

    AltCacheServiceConnection2(Audio52144 audio) {
        this.audio = audio;
    }

    final Audio52144 audio;
}

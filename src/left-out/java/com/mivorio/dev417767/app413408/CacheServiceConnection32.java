/*
 * Receives the bound cache service for Audio52295, records that it is bound and switches it to
 * that activity's cache file; on disconnect, it clears the flag and resets cache status.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection32 implements ServiceConnection {
    final Audio52295 audio;
    CacheServiceConnection32(Audio52295 activity) { audio = activity; }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        audio.cacheService = (AudioCacheService) ((ServiceBinder) iBinder).getService();
        audio.cacheServiceBound = true;
        // Runs after the field is set, so the service selects this activity's cache before the
        // first use.
        audio.cacheService.switchCache("Audio52295_cache.dat");
        Audio52295.getPlaybackOptions();
    }

    public void onServiceDisconnected(ComponentName componentName) {
        audio.cacheServiceBound = false;
        audio.resetCacheStatus();
        Audio52295.getPlaybackOptions();
    }
}

/*
 * Tracks binding to the audio cache service: on connect it stores the service, marks it bound and
 * switches it to this activity's own cache file; on disconnect it clears the flag and drops the
 * service through clearCacheService.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionOne implements ServiceConnection {
    final Audio52149 audio;

    CacheServiceConnectionOne(Audio52149 a) {
        audio = a;
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        audio.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        audio.cacheServiceBound = true;
        audio.cacheService.switchCache("Audio52149_cache.dat");
        Audio52149.getConfig();
    }

    public final void onServiceDisconnected(ComponentName name) {
        audio.cacheServiceBound = false;
        audio.clearCacheService();
        Audio52149.getConfig();
    }
}

/*
 * Hooks the cache service into an Audio52151. On connect it stores the service, sets
 * cacheServiceBound and points it at the Audio52151_cache.dat file before calling access$4600; on
 * disconnect it clears only the flag, keeping the reference.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection19 implements ServiceConnection {
    final Audio52151 audio;

    CacheServiceConnection19(Audio52151 audio) {
        this.audio = audio;
    }

    public final void onServiceConnected(ComponentName component, IBinder binder) {
        this.audio.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        this.audio.cacheServiceBound = true;
        this.audio.cacheService.switchCache("Audio52151_cache.dat");
        Audio52151.access$4600();
    }

    public final void onServiceDisconnected(ComponentName component) {
        this.audio.cacheServiceBound = false;
        Audio52151.access$7400(audio);
        Audio52151.access$4600();
    }
}

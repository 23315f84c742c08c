/*
 * Tracks the cache service binding. On connect it stores the service, sets cacheBound and calls
 * load with a fixed file name. On disconnect it clears cacheBound and the cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection25 implements ServiceConnection {
    final Audio52159 audio;

    CacheServiceConnection25(Audio52159 audio) {
        this.audio = audio;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        this.audio.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        this.audio.cacheBound = true;
        this.audio.audioCacheService.load("Audio52159_cache.dat");
        Audio52159.currentPlaybackMode();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        this.audio.cacheBound = false;
        Audio52159.clearCacheState(this.audio);
        Audio52159.currentPlaybackMode();
    }
}

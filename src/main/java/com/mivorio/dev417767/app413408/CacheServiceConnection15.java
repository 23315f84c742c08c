package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the cache service and points it at this screen's own cache file.
 */
final class CacheServiceConnection15 implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        audio.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        audio.playerReady = true;
        // Each screen uses its own file name, so caches stay separate.
        audio.audioCacheService.switchCache("Audio52143_cache.dat");
        Audio52143.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        audio.playerReady = false;
        Audio52143.access$7400(audio);
        Audio52143.access$4600();
    }

    CacheServiceConnection15(Audio52143 audio) {
        this.audio = audio;
    }

    final Audio52143 audio;
}

/*
 * Connects the cache service to Audio52114. On connect it stores the service, marks it bound and
 * loads the cache file; on disconnect it clears the bound flag and calls handleCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionA implements ServiceConnection {
    final Audio52114 audio;

    CacheServiceConnectionA(Audio52114 audio) {
        this.audio = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        audio.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        audio.cacheBound = true;
        // The load has to come after the assignment above, because it is called through the
        // cacheService field.
        audio.cacheService.loadCache("Audio52114_cache.dat");
        Audio52114.getReceiverPassword();
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        audio.cacheBound = false;
        audio.handleCacheDisconnected();
        Audio52114.getReceiverPassword();
    }
}

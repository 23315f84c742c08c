/*
 * Binds the owner to the audio cache service: on connect it stores the service, sets
 * cacheServiceBound and switches to this screen's own cache file; on disconnect the pending
 * playlist task helper runs. Both paths call shouldRefreshCache and ignore its result.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52158CacheConnection implements ServiceConnection {
    final Audio52158 owner;

    Audio52158CacheConnection(Audio52158 context) {
        owner = context;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        owner.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        owner.cacheServiceBound = true;
        owner.audioCacheService.switchCache("Audio52158_cache.dat");
        Audio52158.shouldRefreshCache();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.cacheServiceBound = false;
        // Clears the flag, then drops the pending cache task.
        Audio52158.clearPendingPlaylistTask(owner);
        Audio52158.shouldRefreshCache();
    }
}

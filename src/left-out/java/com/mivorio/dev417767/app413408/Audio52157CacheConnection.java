/*
 * Binds the owner to the audio cache service: on connect it stores the service, marks it bound and
 * switches it to this screen's own cache file; on disconnect it clears the bound flag and then
 * calls the owner's release helper.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52157CacheConnection implements ServiceConnection {
    final Audio52157 owner;

    Audio52157CacheConnection(Audio52157 context) {
        owner = context;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        owner.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        owner.cacheBound = true;
        owner.audioCacheService.switchCache("Audio52157_cache.dat");
        Audio52157.getTrackInfoListener();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.cacheBound = false;
        Audio52157.releaseCacheService(owner);
        Audio52157.getTrackInfoListener();
    }
}

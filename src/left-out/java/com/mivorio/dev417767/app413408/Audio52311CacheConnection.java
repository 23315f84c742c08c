/*
 * Binds Audio52311 to the audio cache service. On connect it stores the service, marks it bound
 * and switches to this activity's own cache file. On disconnect it clears the bound flag and calls
 * access$7400 on the owner.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52311CacheConnection implements ServiceConnection {
    final Audio52311 audio;

    Audio52311CacheConnection(Audio52311 x0) {
        audio = x0;
    }

    /**
     * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a ServiceBinder whose getService() returns an AudioCacheService, or
        // the casts throw ClassCastException.
        audio.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        audio.cacheBound = true;

        // The cache file is selected straight after the service and flag are stored.
        audio.cacheService.switchCache("Audio52311_cache.dat");
        
        Audio52311.access$4600();        
    }

    /**
     * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The flag is cleared before access$7400 runs, so that call already sees the service as
        // unbound.
        audio.cacheBound = false;

        Audio52311.access$7400(audio);
        
        Audio52311.access$4600();
    }
}

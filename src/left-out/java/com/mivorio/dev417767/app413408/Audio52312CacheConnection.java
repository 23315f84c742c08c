/*
 * Connects Audio52312 to the audio cache service. Connecting stores the service, sets cacheBound
 * and switches to the activity's own cache file. Disconnecting clears cacheBound and then calls
 * access$7400 on the owner.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52312CacheConnection implements ServiceConnection {
    final Audio52312 audio;

    Audio52312CacheConnection(Audio52312 x0) {
        audio = x0;
    }

    /**
     * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a ServiceBinder yielding an AudioCacheService, otherwise the casts
        // throw ClassCastException.
        audio.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        audio.cacheBound = true;

        // The cache file is chosen right after the service reference and flag are in place.
        audio.cacheService.switchCache("Audio52312_cache.dat");
        
        Audio52312.access$4600();        
    }

    /**
     * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Cleared first, so access$7400 already runs with the service marked unbound.
        audio.cacheBound = false;

        Audio52312.access$7400(audio);
        
        Audio52312.access$4600();
    }
}

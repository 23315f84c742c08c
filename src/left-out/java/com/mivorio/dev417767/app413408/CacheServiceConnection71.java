/*
 * Binds an Audio57227 activity to the audio cache service. On connect it stores the service taken
 * from the binder, marks the cache as bound and switches the service to the activity's own cache
 * file. On disconnect it clears the bound flag and calls back into the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection71 implements ServiceConnection {
    final Audio57227 player;

    CacheServiceConnection71(Audio57227 audio57227){
        player = audio57227;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a ServiceBinder whose service is an AudioCacheService; any other type
        // fails here with a ClassCastException.
        player.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
        player.cacheBound = true;
        // This call must come after cacheService is assigned above, because switchCache is invoked
        // on that field.
        player.cacheService.switchCache("Audio57227_cache.dat");
        Audio57227.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        player.cacheBound = false;
        Audio57227.access$7400(player);
        Audio57227.access$4600();
    }
}

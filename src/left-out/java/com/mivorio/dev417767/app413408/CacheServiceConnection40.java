/*
 * Connects an Audio52320 to the cache service. On connect it takes the service from the binder,
 * marks it bound and switches it to the "Audio52320_cache.dat" cache, then runs access$4600. On
 * disconnect it clears the bound flag and runs two access helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection40 implements ServiceConnection {

    final Audio52320 player;

    CacheServiceConnection40(Audio52320 audio) {
        player = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // The binder is cast to ServiceBinder, so a binder of any other type throws
        // ClassCastException here.
        player.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        player.cacheServiceBound = true;
        // This must follow the assignment above, because the call goes through
        // player.cacheService.
        player.cacheService.switchCache("Audio52320_cache.dat");
        Audio52320 audio = player;
        Audio52320.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        player.cacheServiceBound = false;
        Audio52320.access$7400(player);
        Audio52320 audio = player;
        Audio52320.access$4600();
    }

}

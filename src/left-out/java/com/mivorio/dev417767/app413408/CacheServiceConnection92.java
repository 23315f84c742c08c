/*
 * Handles binding to the audio cache service. On connect it stores the service, marks it bound and
 * switches the service to this activity's cache file. On disconnect it clears the bound flag and
 * the activity's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection92 implements ServiceConnection {

    final Audio52110 player;

    CacheServiceConnection92(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        player.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        player.cacheBound = true;
        player.cacheService.switchCache("Audio52110_cache.dat");
        Audio52110.getPlaylistKey();
    }

    public void onServiceDisconnected(ComponentName componentname) {
        player.cacheBound = false;
        Audio52110.clearCacheState(player);
        Audio52110.getPlaylistKey();
    }
}

/*
 * Connects the Audio57207 activity to its cache service. On connect it stores the service, marks
 * it bound and switches it to the activity's own cache file. On disconnect it clears the bound
 * flag before the activity's follow-up calls.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection61 implements ServiceConnection {

    CacheServiceConnection61(Audio57207 audio) {
        player = audio;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast assumes a ServiceBinder; any other binder type throws ClassCastException.
        player.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        player.cacheBound = true;
        player.cacheService.switchCache("Audio57207_cache.dat");
        Audio57207.access$4600();
    };

    @Override
    public void onServiceDisconnected(ComponentName name) {
        player.cacheBound = false;
        Audio57207.access$7400(player);
        Audio57207.access$4600();
    }

    final Audio57207 player;
}

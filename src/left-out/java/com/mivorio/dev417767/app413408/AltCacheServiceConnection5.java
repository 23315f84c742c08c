/*
 * Connects the Audio57208 activity to its cache service. On connect it stores the service, marks
 * it bound and points it at the activity's own cache file before calling access$4600. On
 * disconnect it clears the bound flag first, then makes the activity's follow-up calls.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltCacheServiceConnection5 implements ServiceConnection {

    AltCacheServiceConnection5(Audio57208 audio) {
        player = audio;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast assumes the binder is a ServiceBinder; any other binder type throws
        // ClassCastException here.
        player.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
        player.cacheBound = true;
        player.cacheService.switchCache("Audio57208_cache.dat");
        Audio57208.access$4600();
    };

    @Override
    public void onServiceDisconnected(ComponentName name) {
        player.cacheBound = false;
        Audio57208.access$7400(player);
        Audio57208.access$4600();
    }

    final Audio57208 player;
}

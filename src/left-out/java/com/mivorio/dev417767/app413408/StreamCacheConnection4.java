/*
 * Connects this activity to the cache service. On connect it stores the service, sets cacheBound
 * and switches the service to a cache file named after this activity class. On disconnect it
 * clears cacheBound and the activity's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheConnection4 implements ServiceConnection {
    final Audio52083 activity;

    StreamCacheConnection4(Audio52083 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes a ServiceBinder; any other binder type throws ClassCastException.
        activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        activity.cacheBound = true;
        activity.cacheService.switchCache("Audio52083_cache.dat");
        Audio52083.getPlaybackListener();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.cacheBound = false;
        Audio52083.clearCache(activity);
        Audio52083.getPlaybackListener();
    }
}

/*
 * Connects the activity to the audio cache service. On connect it stores the service, sets
 * cacheBound and loads the cache from the file "Audio52317_cache.dat". On disconnect it clears
 * cacheBound and calls handleCacheLost; cacheService keeps its old reference.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection39 implements ServiceConnection {

    final Audio52317 activity;

    CacheServiceConnection39(Audio52317 audio52317) {
        activity = audio52317;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        activity.cacheBound = true;
        // The cache is loaded before currentTrack() is called.
        activity.cacheService.load("Audio52317_cache.dat");
        Audio52317.currentTrack();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        activity.cacheBound = false;
        Audio52317.handleCacheLost(activity);
        Audio52317.currentTrack();
    }
}

/*
 * Gives an Audio52167 activity its cache service on connect, marking cacheBound and selecting this
 * activity's own cache file. On disconnect it clears cacheBound and calls two activity helpers;
 * the service reference itself is kept.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection52167 implements ServiceConnection {
    final Audio52167 activity;

    CacheServiceConnection52167(Audio52167 audio52167) {
        activity = audio52167;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.cacheService = (AudioCacheService) ((ServiceBinder)service).getService();
        activity.cacheBound = true;

        // A class-specific file name keeps this activity's cache entries apart from those of
        // Audio52166.
        activity.cacheService.switchCache("Audio52167_cache.dat");
        Audio52167.access$4600();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        activity.cacheBound = false;

        Audio52167.access$7400(activity);
        Audio52167.access$4600();
    }
}

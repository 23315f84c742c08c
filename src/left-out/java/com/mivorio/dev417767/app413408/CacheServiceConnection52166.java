/*
 * Stores the cache service when it connects, sets cacheBound and switches the service to this
 * activity's own cache file. On disconnect it only clears cacheBound, and then it calls two
 * activity helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection52166 implements ServiceConnection {
    final Audio52166 activity;

    CacheServiceConnection52166(Audio52166 audio52166) {
        activity = audio52166;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.cacheService = (AudioCacheService) ((ServiceBinder)service).getService();
        activity.cacheBound = true;

        // The file name is tied to this activity class, so Audio52166 and Audio52167 each use a
        // separate cache file.
        activity.cacheService.switchCache("Audio52166_cache.dat");
        Audio52166.access$4600();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        activity.cacheBound = false;

        Audio52166.access$7400(activity);
        Audio52166.access$4600();
    }
}

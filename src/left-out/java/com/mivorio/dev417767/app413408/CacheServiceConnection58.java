/*
 * Bridges the cache service to Audio57200. Connecting stores the service, marks it bound and loads
 * the activity's cache file. Disconnecting clears the bound flag and then runs access$7400.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection58 implements ServiceConnection {
    final Audio57200 activity;

    CacheServiceConnection58(Audio57200 audio57200) {
        this.activity = audio57200;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        this.activity.cacheBound = true;
        // The cache is loaded straight after binding, so its contents are in place before
        // access$4600 runs.
        this.activity.cacheService.loadCache("Audio57200_cache.dat");
        Audio57200.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is reset here. The cacheService field still holds the old reference.
        this.activity.cacheBound = false;
        Audio57200.access$7400(this.activity);
        Audio57200.access$4600();
    }
}

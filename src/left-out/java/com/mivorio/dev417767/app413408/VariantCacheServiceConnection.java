/*
 * Bridges the cache service to Audio57201. Connecting stores the service, marks it bound and loads
 * that activity's own cache file. Disconnecting clears the bound flag and runs access$7400.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class VariantCacheServiceConnection implements ServiceConnection {
    final Audio57201 activity;

    VariantCacheServiceConnection(Audio57201 audio57201) {
        this.activity = audio57201;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        this.activity.cacheBound = true;
        // The cache is loaded straight after binding, so its contents are in place before
        // access$4600 runs.
        this.activity.cacheService.loadCache("Audio57201_cache.dat");
        Audio57201.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is reset here. The cacheService field still holds the old reference.
        this.activity.cacheBound = false;
        Audio57201.access$7400(this.activity);
        Audio57201.access$4600();
    }
}

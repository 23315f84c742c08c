/*
 * Handles the cache service binding for Audio52310. On connect it stores the AudioCacheService,
 * sets cacheBound and switches the service to the activity's own cache file before calling
 * activity helpers; on disconnect it clears cacheBound and calls two helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerCacheServiceConnection implements ServiceConnection {
    final Audio52310 activity;

    PlayerCacheServiceConnection(Audio52310 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The binder must be a ServiceBinder wrapping an AudioCacheService, or these casts throw
        // ClassCastException.
        this.activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        this.activity.cacheBound = true;
        this.activity.cacheService.switchCache("Audio52310_cache.dat");
        Audio52310.access$4600();
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        this.activity.cacheBound = false;
        Audio52310.access$7400(this.activity);
        Audio52310.access$4600();
    }
}

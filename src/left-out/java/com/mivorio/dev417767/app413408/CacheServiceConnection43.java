/*
 * Binds the cache service into Audio52326. On connect it stores the service, marks it bound,
 * switches it to the activity's own cache file and syncs playback. On disconnect it clears the
 * bound flag and the activity's service state, then syncs again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection43
implements ServiceConnection {
    final Audio52326 activity;

    CacheServiceConnection43(Audio52326 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.cacheService = (AudioCacheService)((ServiceBinder)iBinder).getService();
        this.activity.cacheBound = true;
        this.activity.cacheService.switchCache("Audio52326_cache.dat");
        Audio52326.syncPlayback();
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        this.activity.cacheBound = false;
        Audio52326.clearServiceState(this.activity);
        Audio52326.syncPlayback();
    }
}

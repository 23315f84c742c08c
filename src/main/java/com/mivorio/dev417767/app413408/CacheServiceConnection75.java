/*
 * Tracks the audio cache service binding. On connect it keeps the service, marks it bound,
 * switches it to this activity's own cache file and refreshes the cache states. On disconnect it
 * clears the flag and refreshes again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection75 implements ServiceConnection {
    CacheServiceConnection75(final Audio52072 activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(final ComponentName className, final IBinder service) {
        activity.audioCacheService = ((AudioCacheService) ((ServiceBinder) service).getService());
        activity.cacheServiceBound = true;
        activity.audioCacheService.switchCache("Audio52072_cache.dat");
        activity.refreshCacheStates();
    }

    public final void onServiceDisconnected(final ComponentName className) {
        activity.cacheServiceBound = false;
        // Losing the cache service drops the activity's reference to it; the refresh then finds none.
        activity.audioCacheService = null;
        activity.refreshCacheStates();
    }

    private final Audio52072 activity;
}

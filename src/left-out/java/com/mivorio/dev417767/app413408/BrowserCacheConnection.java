/*
 * Binds Audio52138 to the cache service. On connect it stores the service, sets cacheBound and
 * switches to the activity's own cache file. On disconnect it clears cacheBound and calls
 * onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BrowserCacheConnection implements ServiceConnection {
    BrowserCacheConnection(Audio52138 a) {
        activity = a;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The binder must be a ServiceBinder wrapping an AudioCacheService. Any other binder
        // throws ClassCastException before cacheBound is set.
        activity.cacheService = (AudioCacheService)
            ((ServiceBinder) service).getService();
        activity.cacheBound = true;

        // Assign cache
        activity.cacheService.switchCache("Audio52138_cache.dat");
        Audio52138.getPlayOrder();
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        activity.cacheBound = false;
        Audio52138.onCacheDisconnected(activity);
        Audio52138.getPlayOrder();
    }

    final Audio52138 activity;
}

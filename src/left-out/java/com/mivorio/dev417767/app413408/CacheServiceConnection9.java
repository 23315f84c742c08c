/*
 * Stores the cache service and sets serviceBound when binding completes, then points the service
 * at the "Audio52131_cache.dat" cache; disconnecting clears the flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection9 implements ServiceConnection {

    CacheServiceConnection9(Audio52131 a) {
        theApp = a;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        theApp.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        theApp.serviceBound = true;
        theApp.cacheService.switchCache("Audio52131_cache.dat");
        Audio52131.access$4600();
    }

    public final void onServiceDisconnected(ComponentName componentname) {
        // Only the flag is reset; cacheService keeps its last reference.
        theApp.serviceBound = false;
        Audio52131.access$7400(theApp);
        Audio52131.access$4600();
    }

    final Audio52131 theApp;
}

/*
 * Handles the cache service binding for Audio52332. On connect, it stores the service, marks it
 * bound and switches it to a fixed cache file name. On disconnect, it clears the bound flag and
 * calls access$7400 and access$4600 on the owner class.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection47 implements ServiceConnection {
    final Audio52332 owner;

    CacheServiceConnection47(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        owner.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
        owner.cacheServiceBound = true;
        // The cache must be switched right after binding, before the owner uses the service.
        owner.cacheService.switchCache("Audio52332_cache.dat");
        Audio52332.access$4600();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        owner.cacheServiceBound = false;
        Audio52332.access$7400(owner);
        Audio52332.access$4600();
    }
}

/*
 * Tracks the owner's binding to the cache service. On connect it stores the service, marks it
 * bound and switches it to the "Audio52336_cache.dat" cache. On disconnect it clears the bound
 * flag and calls access$7400. Both paths end with Audio52336.access$4600().
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection49 implements ServiceConnection {

    final Audio52336 owner;

    CacheServiceConnection49(Audio52336 owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        owner.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
        owner.cacheBound = true;
        // The cache is switched right after binding, so the service works on this screen's file
        // before anything else uses it.
        owner.cacheService.switchCache("Audio52336_cache.dat");
        Audio52336.access$4600();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        owner.cacheBound = false;
        Audio52336.access$7400(owner);
        Audio52336.access$4600();
    }
}

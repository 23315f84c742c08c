/*
 * Tracks Audio52147's binding to the cache service. On connect it stores the service from the
 * binder, sets cacheBound and switches the cache to this activity's own file. On disconnect it
 * clears that state. Both callbacks then call getPlayOrder.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionAlt3 implements ServiceConnection {
    final Audio52147 activity;
    
    CacheServiceConnectionAlt3(Audio52147 activity){
        this.activity = activity;
    }
    
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The cast assumes the bound service hands back a ServiceBinder.
        ServiceBinder binder = (ServiceBinder)service;
        this.activity.cacheService = (AudioCacheService)binder.getService();
        this.activity.cacheBound = true;
        this.activity.cacheService.switchCache("Audio52147_cache.dat");
        Audio52147.getPlayOrder();
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName className) {
        this.activity.cacheBound = false;
        Audio52147.clearCacheService(activity);
        Audio52147.getPlayOrder();
    }
}

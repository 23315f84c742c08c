/*
 * Tracks Audio52146's binding to the cache service. On connect it takes the service from the
 * binder, marks it bound and switches the cache to this activity's own file. On disconnect it
 * clears that state. Both callbacks then call getPlayOrder.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection17 implements ServiceConnection {
    final Audio52146 activity;
    
    CacheServiceConnection17(Audio52146 activity){
        this.activity = activity;
    }
    
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The cast assumes the bound service hands back a ServiceBinder.
        ServiceBinder binder = (ServiceBinder)service;
        this.activity.cacheService = (AudioCacheService)binder.getService();
        this.activity.cacheBound = true;
        this.activity.cacheService.switchCache("Audio52146_cache.dat");
        Audio52146.getPlayOrder();
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName className) {
        this.activity.cacheBound = false;
        Audio52146.clearCacheService(activity);
        Audio52146.getPlayOrder();
    }
}

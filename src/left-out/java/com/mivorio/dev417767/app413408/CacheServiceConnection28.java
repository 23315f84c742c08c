/*
 * Binds the activity to the audio cache service. On connect it stores the service, sets cacheBound
 * and switches the service to the cache file named for this activity. On disconnect it clears
 * cacheBound and lets the activity react through onCacheDisconnected.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Service connection for the audio cache service.
 */
final class CacheServiceConnection28 implements ServiceConnection {
    final Audio52165 activity;
    
    CacheServiceConnection28(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        final ServiceBinder binder = (ServiceBinder) service;
        activity.cacheService = (AudioCacheService) binder.getService();
        activity.cacheBound = true;
        activity.cacheService.switchCache("Audio52165_cache.dat");

        Audio52165.getSelectedIndex();
    }
    
    @Override
    public void onServiceDisconnected(final ComponentName name) {
        activity.cacheBound = false;
        Audio52165.onCacheDisconnected(activity);
        Audio52165.getSelectedIndex();
    }
}

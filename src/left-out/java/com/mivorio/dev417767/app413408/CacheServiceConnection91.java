/*
 * Connects the activity to the cache service: on connect it stores the bound AudioCacheService on
 * the activity, marks it bound, loads its saved state and then calls access$4600; on disconnect it
 * clears only the bound flag and calls access$7400 and access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection91 implements ServiceConnection {
	
	CacheServiceConnection91(final Audio52109 activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onServiceConnected(final ComponentName className, final IBinder service) {
    	// The binder must be a ServiceBinder or this cast throws ClassCastException.
    	this.activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
    	this.activity.cacheServiceBound = true;
    	// This runs after the field is set, so code reached from access$4600 already sees the
    	// service.
    	this.activity.cacheService.loadState("Audio52109_cache.dat");
    	Audio52109.access$4600();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
    	this.activity.cacheServiceBound = false;
    	Audio52109.access$7400(this.activity);
    	Audio52109.access$4600();
    }

    final Audio52109 activity;
}

/*
 * Binds the owner activity to the audio cache service. On connect it stores the service, marks it
 * bound and selects the owner's cache file. On disconnect it clears the flag and resyncs the cache
 * state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheConnection57237 implements ServiceConnection { 
final Audio57237 owner;
CacheConnection57237(Audio57237 act) { owner = act; }
public final void onServiceConnected(ComponentName className, IBinder b) { 
    ServiceBinder binder = (ServiceBinder) b;
	owner.cacheService = (AudioCacheService) binder.getService();
	owner.cacheBound = true;
	// switchCache goes through owner.cacheService, so that field must be assigned first.
	owner.cacheService.switchCache("Audio57237_cache.dat");
  }

 public final void onServiceDisconnected(ComponentName arg0) {
    owner.cacheBound = false;
    owner.syncCacheState();
  }
}

/*
 * Tracks the link to the cache service. On connect it stores the service, sets serviceStarted and
 * switches the service to the cache file named here. On disconnect it clears serviceStarted and
 * calls back into the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection34 implements ServiceConnection {
  final Audio52298 activity;
  
  CacheServiceConnection34(Audio52298 activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onServiceConnected(ComponentName className, IBinder rawBinder) {
    this.activity.audioCacheService = ((AudioCacheService)((ServiceBinder)rawBinder).getService());
    this.activity.serviceStarted = true;
    this.activity.audioCacheService.switchCache("Audio52298_cache.dat");
    Audio52298.access$4600();
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName className) {
    this.activity.serviceStarted = false;
    Audio52298.access$7400(this.activity);
    Audio52298.access$4600();
  }
}

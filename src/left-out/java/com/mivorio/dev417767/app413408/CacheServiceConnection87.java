/*
 * Receives the cache service binding for the activity. On connect it stores the service, sets
 * cacheBound and switches the service to this activity's cache file. On disconnect it clears
 * cacheBound and the activity's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection87 implements ServiceConnection {
  final AudioActivity activity;

  CacheServiceConnection87(AudioActivity paramAudioActivity) {
    this.activity = paramAudioActivity;
  }

  public final void onServiceConnected(ComponentName paramComponentName,
      IBinder paramIBinder) {
    this.activity.cacheService = ((AudioCacheService) ((ServiceBinder) paramIBinder)
        .getService());
    this.activity.cacheBound = true;
    this.activity.cacheService.switchCache("Audio52100_cache.dat");
    this.activity.getCurrentQueueIndex();
  }

  public final void onServiceDisconnected(ComponentName paramComponentName) {
    this.activity.cacheBound = false;
    this.activity.clearCacheState();
    this.activity.getCurrentQueueIndex();
  }
}

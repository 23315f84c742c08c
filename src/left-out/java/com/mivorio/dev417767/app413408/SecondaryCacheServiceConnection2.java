/*
 * Receives the cache service binding for the secondary activity. On connect it stores the service,
 * sets cacheBound and switches the service to a cache file whose name differs from the one the
 * other cache connection uses. On disconnect it clears cacheBound and the cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class SecondaryCacheServiceConnection2 implements ServiceConnection {
  final SecondaryAudioActivity activity;

  SecondaryCacheServiceConnection2(SecondaryAudioActivity paramSecondaryAudioActivity) {
    this.activity = paramSecondaryAudioActivity;
  }

  public final void onServiceConnected(ComponentName paramComponentName,
      IBinder paramIBinder) {
    this.activity.cacheService = ((AudioCacheService) ((ServiceBinder) paramIBinder)
        .getService());
    this.activity.cacheBound = true;
    this.activity.cacheService.switchCache("Audio52101_cache.dat");
    this.activity.getCurrentQueueIndex();
  }

  public final void onServiceDisconnected(ComponentName paramComponentName) {
    this.activity.cacheBound = false;
    this.activity.clearCacheState();
    this.activity.getCurrentQueueIndex();
  }
}

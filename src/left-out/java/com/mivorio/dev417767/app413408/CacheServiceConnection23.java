/*
 * Binds Audio52141 to the audio cache service. On connect it stores the service from the binder,
 * marks it bound and selects this activity's cache file. On disconnect it clears the flag and
 * calls back into the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection23 implements ServiceConnection {
  final Audio52141 activity;

  CacheServiceConnection23(Audio52141 activity) {
    this.activity = activity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    // The cast requires the service to return a ServiceBinder; any other IBinder throws
    // ClassCastException here.
    final ServiceBinder binder = (ServiceBinder) service;
    activity.cacheService = (AudioCacheService) binder.getService();
    activity.cacheBound = true;
    // The file name is tied to Audio52141 and differs from the one the Audio52140 connection
    // selects.
    activity.cacheService.switchCache("Audio52141_cache.dat");
    Audio52141.access$4600();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    // The flag is cleared before the callbacks below, so any of them that read cacheBound see
    // false.
    activity.cacheBound = false;
    Audio52141.access$7400(activity);
    Audio52141.access$4600();
  }

}

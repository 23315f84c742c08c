/*
 * Binds Audio57213 to the cache service. On connect it stores the service, marks it bound and
 * switches it to this activity's own cache file. On disconnect it clears the flag and the
 * reference. Both paths end by calling getPlaylistName.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection implements ServiceConnection {
  final Audio57213 activity;

  CacheServiceConnection(Audio57213 playerActivity) {
    activity = playerActivity;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    // The binder must be a ServiceBinder wrapping an AudioCacheService; any other object makes the
    // casts throw ClassCastException.
    activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
    activity.cacheBound = true;

    activity.cacheService.switchCache("Audio57213_cache.dat");

    activity.getPlaylistName();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    activity.cacheBound = false;
    activity.clearServiceReference();

    activity.getPlaylistName();
  }
}

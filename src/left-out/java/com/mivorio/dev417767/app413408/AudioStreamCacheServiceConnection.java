/*
 * Binds the cache service for Audio52294. On connect it stores the service, marks it bound and
 * loads this activity's own cache file. On disconnect it clears the flag and notifies the
 * activity. Both paths then call getSelectedItem.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioStreamCacheServiceConnection implements ServiceConnection {
  final Audio52294 activity;

  AudioStreamCacheServiceConnection(Audio52294 audio) {
    activity = audio;
  }

  public final void onServiceConnected(ComponentName className, IBinder service) {
    activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
    activity.cacheServiceBound = true;

    // Use this activity's cache file
    activity.cacheService.loadCache("Audio52294_cache.dat");

    activity.getSelectedItem();
  }

  public final void onServiceDisconnected(ComponentName className) {
    activity.cacheServiceBound = false;
    activity.onCacheServiceLost();
    activity.getSelectedItem();
  }
}

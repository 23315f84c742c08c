/*
 * Cache-service connection for Audio57215. On connect it stores and flags the service, then
 * selects its cache file. On disconnect it clears the flag and reference. Each path then calls
 * getPlaylistName.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection2 implements ServiceConnection { final Audio57215 activity; CacheServiceConnection2(Audio57215 playerActivity) { activity = playerActivity; } @Override public final void onServiceConnected(ComponentName name, IBinder service) {
   activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService(); activity.cacheBound = true;
   // The file name carries this activity's name, so its cache is kept apart from Audio57213's
   // file.
   activity.cacheService.switchCache("Audio57215_cache.dat");
   activity.getPlaylistName();
  }
  @Override public final void onServiceDisconnected(ComponentName name) { activity.cacheBound = false; activity.clearServiceReference(); activity.getPlaylistName(); } }

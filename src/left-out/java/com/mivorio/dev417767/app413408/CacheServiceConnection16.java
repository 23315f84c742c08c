/*
 * Tracks the activity's binding to the audio cache service. On connect it stores the service,
 * marks it bound and switches it to this activity's cache file. On disconnect it clears the bound
 * flag and the cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection16 implements ServiceConnection {
   final Audio52145 activity;

   CacheServiceConnection16(Audio52145 activity) {
      this.activity = activity;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) {
      // The binder is cast to ServiceBinder, so a service returning any other binder type makes
      // this throw ClassCastException.
      this.activity.audioCacheService = (AudioCacheService)((ServiceBinder)service).getService();
      this.activity.cacheBound = true;
      this.activity.audioCacheService.switchCache("Audio52145_cache.dat");
      this.activity.getSelectedIndex();
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      this.activity.cacheBound = false;
      this.activity.clearCacheState();
      this.activity.getSelectedIndex();
   }
}

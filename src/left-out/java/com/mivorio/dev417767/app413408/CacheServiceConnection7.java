/*
 * Connects the cache service to the activity. On connect it stores the service, marks it bound,
 * points it at the activity's own cache file and calls a static helper; on disconnect it clears
 * the bound flag and calls two helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection7 implements ServiceConnection {
   final Audio52128 activity;

   CacheServiceConnection7(Audio52128 audio) {
      this.activity = audio;
   }

   public final void onServiceConnected(ComponentName name, IBinder service) {
      this.activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
      this.activity.cacheServiceBound = true;
      this.activity.cacheService.switchCache("Audio52128_cache.dat");
      Audio52128.access$4600();
   }

   public final void onServiceDisconnected(ComponentName name) {
      // Only the flag is cleared here; the cacheService field still refers to the service.
      this.activity.cacheServiceBound = false;
      Audio52128.access$7400(this.activity);
      Audio52128.access$4600();
   }
}

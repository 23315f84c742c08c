/*
 * Binds the activity to the cache service: on connect it stores the service, sets cacheBound and
 * loads the named cache file; on disconnect it clears cacheBound and runs an activity helper.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class LocalCacheServiceConnection implements ServiceConnection {
   final LocalPlaybackActivity activity;

   LocalCacheServiceConnection(LocalPlaybackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      // The binder is cast to ServiceBinder, so any other binder type throws ClassCastException
      // here.
      activity.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
      activity.cacheBound = true;
      activity.cacheService.loadCache("Audio57202_cache.dat");
      LocalPlaybackActivity.access$4600();
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      activity.cacheBound = false;
      LocalPlaybackActivity.access$7400(activity);
      LocalPlaybackActivity.access$4600();
   }
}

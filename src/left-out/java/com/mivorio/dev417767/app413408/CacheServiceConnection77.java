/*
 * Connects Audio52075 to the audio cache service. On connect it stores the service, marks it
 * bound, switches the service to Audio52075's own cache file and refreshes the cache status. On
 * disconnect it clears the flag, calls onCacheServiceDisconnected and refreshes again.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection77 implements ServiceConnection
{
   final Audio52075 activity;

   CacheServiceConnection77( Audio52075 activity)
   {
      this.activity = activity;
   }

   public final void onServiceConnected( ComponentName name, IBinder service )
   {
      activity.cacheService = (AudioCacheService)( (ServiceBinder)service ).getService();
      activity.cacheServiceBound = true;
      activity.cacheService.switchCache( "Audio52075_cache.dat" );
      activity.refreshCacheStatus();
   }

   public final void onServiceDisconnected( ComponentName name )
   {
      activity.cacheServiceBound = false;
      activity.onCacheServiceDisconnected();
      activity.refreshCacheStatus();
   }
}

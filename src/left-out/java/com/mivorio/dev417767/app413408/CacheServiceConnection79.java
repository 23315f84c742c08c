/*
 * Links the player to the audio cache service. On connect it stores the service, marks it bound
 * and switches the service to the player's own cache file. On disconnect it clears the bound flag
 * and calls releaseCacheService.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection79 implements ServiceConnection
{
   final Audio52081 player;

   CacheServiceConnection79(Audio52081 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void onServiceConnected(ComponentName className, IBinder service)
   {
      // The binder is cast to ServiceBinder, so a connection that delivers any other binder type
      // throws ClassCastException here.
      player.cacheService = ((AudioCacheService)((ServiceBinder)service).getService());
      player.cacheServiceBound = true;
      
      player.cacheService.switchCache("Audio52081_cache.dat");

      Audio52081.getConnectSvcId();
   }

   @Override
   public void onServiceDisconnected(ComponentName className)
   {
      player.cacheServiceBound = false;

      player.releaseCacheService();
      Audio52081.getConnectSvcId();
   }

};

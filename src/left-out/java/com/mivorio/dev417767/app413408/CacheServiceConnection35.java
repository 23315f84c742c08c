/*
 * Stores the bound AudioCacheService on an Audio52304 player and switches it to
 * "Audio52304_cache.dat" as soon as the connection is made. On disconnect it clears cacheBound and
 * calls the player's access$7400.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection35 implements ServiceConnection
{
   final Audio52304 player;

   CacheServiceConnection35(final Audio52304 player)
   {
      this.player = player;
   }

   public final void onServiceConnected(final ComponentName componentName, final IBinder binder)
   {
      this.player.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
      this.player.cacheBound = true;
      // Switching right after binding means the player's later lookups through this service go to
      // that cache file.
      this.player.cacheService.switchCache("Audio52304_cache.dat");
      Audio52304.access$4600();
   }

   public final void onServiceDisconnected(final ComponentName componentName)
   {
      this.player.cacheBound = false;
      // cacheService itself is not cleared, only the bound flag.
      Audio52304.access$7400(this.player);
      Audio52304.access$4600();
   }
}

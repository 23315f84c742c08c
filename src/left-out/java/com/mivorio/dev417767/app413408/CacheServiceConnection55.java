/*
 * Receives the cache service binding for the player. On connect it stores the service, marks it
 * bound, switches it to this player's cache file and calls getCacheSyncInterval. On disconnect it
 * clears the flag, deletes the player file and calls getCacheSyncInterval.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection55 implements ServiceConnection {

        final Audio57196 player;

        CacheServiceConnection55(Audio57196 player) {
            this.player = player;
        }

        public final void onServiceConnected(ComponentName className, IBinder service) {
            // The cast requires the binder to be a ServiceBinder; any other IBinder throws
            // ClassCastException here.
            ServiceBinder binder = (ServiceBinder) service;
            player.cacheService = (AudioCacheService) binder.getService();
            player.cacheBound = true;

            player.cacheService.switchCache("Audio57196_cache.dat");

            player.getCacheSyncInterval();
        }

        public final void onServiceDisconnected(ComponentName arg0) {

            player.cacheBound = false;
            player.deletePlayerFile();
            player.getCacheSyncInterval();
        }

}

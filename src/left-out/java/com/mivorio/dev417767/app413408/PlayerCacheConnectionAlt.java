/*
 * Connects an Audio51642 player to the audio cache service: on connect it stores the service, sets
 * cacheBound and points the service at this player's own cache file, and on loss it clears
 * cacheBound and passes the player to onCacheServiceLost.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerCacheConnectionAlt implements ServiceConnection {
	final Audio51642 player;

	PlayerCacheConnectionAlt(Audio51642 player) {
		this.player = player;
	}

	// Called when the cache service is connected.
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		// The binder must be a ServiceBinder; any other binder type would make this cast throw
		// ClassCastException.
		player.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
		player.cacheBound = true;
		player.cacheService.switchCache("Audio51642_cache.dat");
		Audio51642.getPlayerTag();
	}

	// Called when the cache service is unexpectedly disconnected.
	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
		player.cacheBound = false;
		Audio51642.onCacheServiceLost(player);
		Audio51642.getPlayerTag();
	}
}

/*
 * Connects an Audio52315 player to the audio cache service: on connect it stores the service, sets
 * cacheBound and points the service at this player's own cache file, and on loss it clears
 * cacheBound and passes the player to onCacheServiceLost.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerCacheConnection2 implements ServiceConnection {
	final Audio52315 player;

	PlayerCacheConnection2(Audio52315 player) {
		this.player = player;
	}

	// Called when the cache service is connected.
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		player.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
		player.cacheBound = true;
		// switchCache has to come after the assignment above, because it is called through the
		// field just set.
		player.cacheService.switchCache("Audio52315_cache.dat");
		Audio52315.getPlayerTag();
	}

	// Called when the cache service is unexpectedly disconnected.
	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
		player.cacheBound = false;
		Audio52315.onCacheServiceLost(player);
		Audio52315.getPlayerTag();
	}
}

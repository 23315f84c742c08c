/*
 * Holds the player's link to its cache service. On connect it stores the service, marks it bound
 * and switches it to the file Audio52102_cache.dat. On disconnect it clears the bound flag and the
 * player's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection88 implements ServiceConnection
{
    final Audio52102 player;
	CacheServiceConnection88(Audio52102 player)
	{
	    this.player = player;
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
	    player.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
		player.cacheBound = true;
		player.cacheService.switchCache("Audio52102_cache.dat");
		Audio52102.getPlayMode();
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
	    player.cacheBound = false;
		Audio52102.clearCacheState(player);
		Audio52102.getPlayMode();
	}
}

/*
 * Connection callbacks that hand the bound cache service to the player and set up its cache
 * refresh again on both connect and disconnect.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection74 implements ServiceConnection
{
private final Audio57236 player;

CacheServiceConnection74 (final Audio57236 _player)
{
player = _player;

return;
}

public final void onServiceConnected (final ComponentName name, final IBinder service)
{
player.cacheService = (AudioCacheService)((ServiceBinder)service).getService ();
player.serviceBound = true;
// Selects the player's own cache file before cache refresh is set up below.
player.cacheService.switchCache ("Audio57236_cache.dat");
player.setupCacheRefresh ();

return;
}

public final void onServiceDisconnected (final ComponentName name)
{
player.serviceBound = false;
player.releaseCacheRefresher ();
player.setupCacheRefresh ();

return;
}
}

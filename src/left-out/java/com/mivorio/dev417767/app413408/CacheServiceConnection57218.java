/*
 * Binds an Audio57218 screen to the cache service. On connect it stores the service, marks it
 * bound and loads that screen's own cache file. On disconnect it clears the bound flag and the
 * screen's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection57218 implements ServiceConnection
{
	final Audio57218 audio;
	
	CacheServiceConnection57218(Audio57218 outer)
	{
		audio = outer;
	}

	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		audio.cacheService = (AudioCacheService) ((ServiceBinder)binder).getService();
		audio.cacheServiceBound = true;
		audio.cacheService.loadCacheFile("Audio57218_cache.dat");
		Audio57218.getSelectedOrder();
	}

	public final void onServiceDisconnected(ComponentName name)
	{
		audio.cacheServiceBound = false;
		Audio57218.clearCacheState(audio);
		Audio57218.getSelectedOrder();
	}
}

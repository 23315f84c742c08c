/*
 * Binds an Audio57217 screen to the cache service. On connect it stores the service, marks it
 * bound and loads that screen's own cache file. On disconnect it clears the bound flag and the
 * screen's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection66 implements ServiceConnection
{
	final Audio57217 audio;
	
	CacheServiceConnection66(Audio57217 outer)
	{
		audio = outer;
	}

	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		audio.cacheService = (AudioCacheService) ((ServiceBinder)binder).getService();
		audio.cacheServiceBound = true;
		audio.cacheService.loadCacheFile("Audio57217_cache.dat");
		Audio57217.getSelectedOrder();
	}

	public final void onServiceDisconnected(ComponentName name)
	{
		audio.cacheServiceBound = false;
		Audio57217.clearCacheState(audio);
		Audio57217.getSelectedOrder();
	}
}

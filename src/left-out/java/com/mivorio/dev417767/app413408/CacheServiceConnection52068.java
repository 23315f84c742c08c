/*
 * Binds an Audio52068 screen to the cache service. On connect it stores the service, marks it
 * bound and loads that screen's own cache file. On disconnect it clears the bound flag and the
 * screen's cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection52068 implements ServiceConnection
{
	final Audio52068 audio;
	
	CacheServiceConnection52068(Audio52068 outer)
	{
		audio = outer;
	}

	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		audio.cacheService = (AudioCacheService) ((ServiceBinder)binder).getService();
		audio.cacheServiceBound = true;
		audio.cacheService.loadCacheFile("Audio52068_cache.dat");
		Audio52068.getSelectedOrder();
	}

	public final void onServiceDisconnected(ComponentName name)
	{
		audio.cacheServiceBound = false;
		Audio52068.clearCacheState(audio);
		Audio52068.getSelectedOrder();
	}
}

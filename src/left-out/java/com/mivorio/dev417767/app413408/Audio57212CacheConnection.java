/*
 * Tracks the binding to the audio cache service. On connect it stores the service, sets cacheBound
 * and switches to this activity's own cache file. On disconnect it clears cacheBound and passes
 * control to the activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio57212CacheConnection implements ServiceConnection
{
	final Audio57212 activity;

	Audio57212CacheConnection(Audio57212 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		activity.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
		activity.cacheBound = true;
		
		activity.cacheService.switchCache("Audio57212_cache.dat");
		
		Audio57212.getOwnerTag();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		// cacheService is not cleared here, and handleCacheDisconnected sees cacheBound already
		// false.
		activity.cacheBound = false;
		Audio57212.handleCacheDisconnected(activity);
		Audio57212.getOwnerTag();
	}
}

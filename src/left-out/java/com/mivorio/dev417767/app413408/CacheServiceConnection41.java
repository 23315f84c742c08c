/*
 * Receives the bound cache service and stores it on the activity. It then loads the cache file
 * this activity uses and re-syncs playback options. On disconnect it clears the bound flag and the
 * service reference.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection41 implements ServiceConnection 
{
	final Audio52321 activity;

	CacheServiceConnection41(Audio52321 audiocore52542) {
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) 
	{
		// The reference must be stored before loadCache, because the activity's other code reaches
		// the service through this field.
		activity.cacheService = ((AudioCacheService)((ServiceBinder)service).getService());
	    activity.cacheServiceBound = true;
	    activity.cacheService.loadCache("Audio52321_cache.dat");
	    Audio52321.syncPlaybackOptions();
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) 
	{
	    activity.cacheServiceBound = false;
		// The flag is cleared before the reference, so code that checks the flag never reaches a
		// service that has been cleared.
		activity.clearCacheService();
		Audio52321.syncPlaybackOptions();
	}	
}

/*
 * ServiceConnection that stores the bound cache service on the activity, sets cacheBound and loads
 * the cache from Audio57226_cache.dat. On disconnect it clears cacheBound and the activity's cache
 * state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamPlayerCacheConnection implements ServiceConnection 
{
	final Audio57226 activity;
	StreamPlayerCacheConnection(Audio57226 activity) 
	{
		this.activity = activity;
	}
	public final void onServiceConnected(ComponentName className, IBinder service) 
    {
		// The cast requires the binder to be a ServiceBinder whose service is an
		// AudioCacheService; any other type throws ClassCastException.
		activity.cacheService = (AudioCacheService) ((ServiceBinder)service).getService();
        activity.cacheBound = true;
        activity.cacheService.loadCache("Audio57226" + "_cache.dat");
        Audio57226.getPlayerTag();
    }
    
    public final void onServiceDisconnected(ComponentName className)
    {
    	activity.cacheBound = false;
    	activity.clearCacheState();
    	Audio57226.getPlayerTag();
    }
}

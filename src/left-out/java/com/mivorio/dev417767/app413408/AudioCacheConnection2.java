/*
 * Connects Audio52085 to the cache service. On connect it stores the service, sets cacheBound and
 * points the service at this activity's cache file. On disconnect it clears cacheBound and calls
 * onCacheLost.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioCacheConnection2 implements ServiceConnection
{
	final Audio52085 activity;
	
	AudioCacheConnection2(Audio52085 activity)
	{
		this.activity = activity;
	}
	
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service)
    {
    	// Throws ClassCastException if the binder is not a ServiceBinder wrapping an
    	// AudioCacheService.
    	AudioCacheService service2 = (AudioCacheService)((ServiceBinder)service).getService();
    	activity.cacheService = service2;
		activity.cacheBound = true;
		activity.cacheService.switchCache("Audio52085_cache.dat");
		
		Audio52085.getPlayMode();
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName className)
    {
    	activity.cacheBound = false;
    	Audio52085.onCacheLost(activity);
    	
    	Audio52085.getPlayMode();
    }
}

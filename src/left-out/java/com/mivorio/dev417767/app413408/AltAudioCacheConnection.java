package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the second activity to the cache service using its own cache file.
 */
final class AltAudioCacheConnection implements ServiceConnection
{
	final Audio52086 activity;
	
	AltAudioCacheConnection(Audio52086 activity)
	{
		this.activity = activity;
	}
	
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service)
    {
    	AudioCacheService service2 = (AudioCacheService)((ServiceBinder)service).getService();
    	activity.cacheService = service2;
		activity.cacheBound = true;
		// The fixed file name keeps this cache apart from the first activity's cache.
		activity.cacheService.switchCache("Audio52086_cache.dat");
		
		Audio52086.getPlayMode();
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName className)
    {
    	activity.cacheBound = false;
    	// Losing the cache service clears the flag before the activity reacts to the loss.
    	Audio52086.onCacheLost(activity);
    	
    	Audio52086.getPlayMode();
    }
}

/*
 * Same binding flow as for Audio52318, but for Audio52319: connecting stores the cache service,
 * sets cacheBound, selects "Audio52319_cache.dat" and refreshes views; disconnecting clears the
 * flag, calls onCacheDisconnected and refreshes.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioCacheServiceConnection2 implements ServiceConnection {
	final Audio52319 activity;
	
	AudioCacheServiceConnection2(Audio52319 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service)
	{
    	activity.cacheService = (AudioCacheService)((ServiceBinder)service).getService();
    	activity.cacheBound = true;
    	
    	String code = "Audio52319";
    	
    	// The cache file must be switched before refreshViews so the views read this activity's
    	// cache.
    	activity.cacheService.switchCache(code + "_cache.dat");
    	activity.refreshViews();
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName className)
	{
    	activity.cacheBound = false;
    	activity.onCacheDisconnected();
    	activity.refreshViews();
	}
}

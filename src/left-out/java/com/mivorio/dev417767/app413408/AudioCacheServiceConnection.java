/*
 * Connects Audio52318 to the cache service: on connect it stores the service, marks it bound,
 * switches to this activity's own cache file and refreshes views; on disconnect it clears the
 * flag, notifies the activity, then refreshes.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioCacheServiceConnection implements ServiceConnection
{
	final Audio52318 activity;
	
	AudioCacheServiceConnection(Audio52318 a)
  	{
   		super();
   		
   		activity = a;
   	}
   	
   	@Override
   	public final void onServiceConnected(ComponentName className, IBinder service)
   	{
       	// The cast assumes the binder is a ServiceBinder whose getService returns an
       	// AudioCacheService.
       	activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
       	activity.cacheBound = true;
       	
       	String code = "Audio52318";
       	
       	// Resolves to "Audio52318_cache.dat", so each activity class keeps a separate cache file.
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

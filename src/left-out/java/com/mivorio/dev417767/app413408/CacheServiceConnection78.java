/*
 * Keeps cacheService and cacheServiceBound in step with the bind state. On connect it switches the
 * service to the Audio52080_cache.dat cache. When the connection is lost it clears the flag and
 * shows the failure notification, leaving the cacheService reference set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection78 implements ServiceConnection {
	
	private final Audio52080 activity;
	
	CacheServiceConnection78(final Audio52080 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.cacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		activity.cacheServiceBound = true;
		activity.cacheService.switchCache("Audio52080_cache.dat");
		Audio52080.getCrossfadeDuration();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.cacheServiceBound = false;
		activity.showFailedNotification();
		Audio52080.getCrossfadeDuration();
	}
}

/*
 * Binds the activity to the audio cache service. On connect it stores the service, marks it bound,
 * switches the service to the activity's cache file and refreshes state. On disconnect it clears
 * the bound flag before refreshing.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection85 implements ServiceConnection {
	final Audio52098 activity;

	CacheServiceConnection85(Audio52098 audiolib) {
		activity = audiolib;
	}

	public final void onServiceConnected(ComponentName componentname,
			IBinder ibinder) {
		activity.cacheService = (AudioCacheService) ((ServiceBinder) ibinder).getService();
		activity.cacheBound = true;
		activity.cacheService.switchCache("Audio52098_cache.dat");
		activity.refreshState();
	}

	public final void onServiceDisconnected(ComponentName componentname) {
		activity.cacheBound = false;
		activity.onCacheDisconnected();
		activity.refreshState();
	}
}

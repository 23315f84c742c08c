/*
 * Binds AudioActivity to its AudioCacheService. On connect it stores the service, marks it bound,
 * loads entries from Audio57197_cache.dat and calls access$4600. On disconnect it clears
 * cacheBound and calls access$7400, then access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection56 implements ServiceConnection {
	final AudioActivity activity;

	CacheServiceConnection56(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		activity.cacheBound = true;
		activity.cacheService.loadCache("Audio57197_cache.dat");
		AudioActivity audioactivity = activity;
		AudioActivity.access$4600();
	}

	public final void onServiceDisconnected(ComponentName componentname) {
		activity.cacheBound = false;
		AudioActivity.access$7400(activity);
		AudioActivity audioactivity = activity;
		AudioActivity.access$4600();
	}
}

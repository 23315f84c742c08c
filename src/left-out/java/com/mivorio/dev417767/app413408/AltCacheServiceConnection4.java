/*
 * Binds AudioActivity2 to its AudioCacheService. On connect it stores the service, marks it bound,
 * loads entries from the file Audio57198_cache.dat and then calls access$4600. On disconnect it
 * clears the flag and calls access$7400 and access$4600.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltCacheServiceConnection4 implements ServiceConnection {
	final AudioActivity2 activity;

	AltCacheServiceConnection4(AudioActivity2 audioactivity2) {
		super();
		activity = audioactivity2;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		activity.cacheService = (AudioCacheService)((ServiceBinder)ibinder).getService();
		activity.cacheBound = true;
		activity.cacheService.loadCache("Audio57198_cache.dat");
		AudioActivity2 audioactivity2 = activity;
		AudioActivity2.access$4600();
	}

	public final void onServiceDisconnected(ComponentName componentname) {
		activity.cacheBound = false;
		AudioActivity2.access$7400(activity);
		AudioActivity2 audioactivity2 = activity;
		AudioActivity2.access$4600();
	}
}

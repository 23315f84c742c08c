/*
 * Connects an Audio52314 activity to its cache service. On connect it stores the service, sets
 * cacheBound and loads the cache file; on disconnect it clears cacheBound and calls back into the
 * activity.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection38 implements ServiceConnection {
	final Audio52314 audio;

	CacheServiceConnection38(Audio52314 activity) {
		this.audio = activity;
	}

	public final void onServiceConnected(ComponentName className, IBinder iBinder) {
		// The binder must be a ServiceBinder whose service is an AudioCacheService, or the casts
		// throw.
		this.audio.cacheService = (AudioCacheService)((ServiceBinder)iBinder).getService();
		this.audio.cacheBound = true;
		this.audio.cacheService.loadCache("Audio52314_cache.dat");
		Audio52314 outerThis = this.audio;
		Audio52314.access$4600();
	}

	public final void onServiceDisconnected(ComponentName className) {
		this.audio.cacheBound = false;
		Audio52314.access$7400(this.audio);
		Audio52314 outerThis = this.audio;
		Audio52314.access$4600();
	}
}

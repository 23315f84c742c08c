/*
 * Connects Audio52292 to the AudioCacheService. On connect it stores the service, sets cacheBound
 * and selects its own cache file. On disconnect it resets cacheBound and calls access$7400.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection31 implements ServiceConnection {
	final Audio52292 audio;

	CacheServiceConnection31(final Audio52292 audio) {
        this.audio = audio;
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		// Throws ClassCastException if the binder is not a ServiceBinder wrapping an
		// AudioCacheService.
		audio.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
		audio.cacheBound = true;
		audio.cacheService.switchCache("Audio52292_cache.dat");
		Audio52292.access$4600();
	}

	public void onServiceDisconnected(ComponentName name) {
		audio.cacheBound = false;
		Audio52292.access$7400(audio);
		Audio52292.access$4600();
	}
}

/*
 * Binds Audio52293 to its AudioCacheService. On connect it stores the service, marks it bound and
 * switches to this activity's cache file. On disconnect it clears the flag and calls access$7400.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnection210 implements ServiceConnection {
	final Audio52293 audio;

	CacheServiceConnection210(final Audio52293 audio) {
        this.audio = audio;
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The binder must be a ServiceBinder holding an AudioCacheService, or these casts throw
		// ClassCastException.
		audio.cacheService = (AudioCacheService) ((ServiceBinder) binder).getService();
		audio.cacheBound = true;
		audio.cacheService.switchCache("Audio52293_cache.dat");
		Audio52293.access$4600();
	}

	public void onServiceDisconnected(ComponentName name) {
		audio.cacheBound = false;
		Audio52293.access$7400(audio);
		Audio52293.access$4600();
	}
}

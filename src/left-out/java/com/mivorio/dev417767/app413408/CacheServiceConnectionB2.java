/*
 * Binds the owner to the audio cache service. On connect it stores the service, sets the bound
 * flag and switches to the owner's cache file; on disconnect it clears the flag and the owner's
 * cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class CacheServiceConnectionB2 implements ServiceConnection {
	final Audio52328 owner;

	CacheServiceConnectionB2(Audio52328 audio52328) {
		owner = audio52328;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		owner.serviceBound = true;
		owner.audioCacheService.switchCache("Audio52328_cache.dat");
		Audio52328.getPlaybackMode();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.serviceBound = false;
		Audio52328.clearCacheState(owner);
		Audio52328.getPlaybackMode();
	}
}

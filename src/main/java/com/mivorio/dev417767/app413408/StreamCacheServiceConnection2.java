/*
 * Links Audio52338 to its cache service. Connecting stores the service, sets cacheServiceBound and
 * switches it to this screen's cache file. Disconnecting clears the flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamCacheServiceConnection2 implements ServiceConnection {
	final Audio52338 audio;

	StreamCacheServiceConnection2(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		audio.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		audio.cacheServiceBound = true;
		// This is called on every connect, so a rebind returns to Audio52338_cache.dat.
		audio.audioCacheService.switchCache("Audio52338_cache.dat");
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		audio.cacheServiceBound = false;
		// The pending cache task is dropped on disconnect.
		audio.playlistTask = null;
	}
}

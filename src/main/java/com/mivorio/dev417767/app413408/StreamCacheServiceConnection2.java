package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the cache service for Audio52338 and points it at this screen's own cache file.
 */
final class StreamCacheServiceConnection2 implements ServiceConnection {
	final Audio52338 audio;

	StreamCacheServiceConnection2(Audio52338 audio) {
		this.audio = audio;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		audio.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		audio.audioServiceBound = true;
		// The file name differs from the Audio52337 one, so the two screens keep separate caches.
		audio.audioCacheService.switchCache("Audio52338_cache.dat");
		Audio52338.getPlaylistPosition();
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		audio.audioServiceBound = false;
		// Cache state is dropped on disconnect so no stale entries stay visible.
		Audio52338.clearCacheState(audio);
		Audio52338.getPlaylistPosition();
	}
}

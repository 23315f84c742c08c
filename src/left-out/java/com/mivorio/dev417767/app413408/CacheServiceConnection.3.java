/*
 * Keeps the activity's cache-service reference and bound flag in step with the connection, and
 * loads the saved cache file as soon as the binder arrives.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/*
 * Binds the audio caching service to the activity.
 */
final class CacheServiceConnection implements ServiceConnection {

	final Audio52388 audio;

	CacheServiceConnection(Audio52388 audio) {
		this.audio = audio;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder must be a ServiceBinder wrapping an AudioCacheService; any other type throws
		// ClassCastException here.
		audio.audioCacheService = (AudioCacheService) ((ServiceBinder) service).getService();
		audio.audioServiceBound = true;
		audio.audioCacheService.loadCache("Audio52388_cache.dat");
		Audio52388.requceId();
	}

	public void onServiceDisconnected(ComponentName name) {
		// Only the flag records the loss; audioCacheService itself is not cleared.
		audio.audioServiceBound = false;
		audio.stopPlaylistSyncTimer();
		Audio52388.requceId();
	}

}

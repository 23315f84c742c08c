/*
 * Binds Audio52337 to its cache service. On connect it stores the service taken from the binder,
 * sets audioServiceBound and switches the service to this screen's cache file. On disconnect it
 * clears the flag and the cache state.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioCacheServiceConnection3 implements ServiceConnection {
	final Audio52337 audio;

	AudioCacheServiceConnection3(Audio52337 audio) {
		this.audio = audio;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		audio.audioCacheService = (AudioCacheService) ((ServiceBinder) service).a();
		audio.audioServiceBound = true;
		// The file name is fixed here, so each connect returns to Audio52337_cache.dat, apart from
		// Audio52338's file.
		audio.audioCacheService.switchCache("Audio52337_cache.dat");
		Audio52337.getPlaylistPosition();
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		audio.audioServiceBound = false;
		Audio52337.clearCacheState(audio);
		Audio52337.getPlaylistPosition();
	}
}

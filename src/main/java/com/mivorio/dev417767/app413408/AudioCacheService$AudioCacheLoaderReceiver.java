/*
 * Applies the results of a background cache load to the owning AudioCacheService. The loader's
 * LOADED, CANCELLED and ERROR outcomes are acted on only when their FILENAME extra matches the
 * service's loadingFileName. On success the parcelled map becomes the service's cache and its file
 * becomes cacheFileName. Each accepted outcome is re-broadcast and clears the loading state.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioCacheService$AudioCacheLoaderReceiver extends BroadcastReceiver {
	final AudioCacheService service;
	
	public AudioCacheService$AudioCacheLoaderReceiver(AudioCacheService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String fileName;
		if ("com.mivorio.dev417767.app413408.AudioCacheLoader.broadcast.LOADED".equals(action)) {
			fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
			// Results for any file other than the one now loading are stale and dropped, so a
			// superseded load cannot replace the cache or clear a newer load's state.
			if (fileName == null || !fileName.equals(service.loadingFileName)) {
				return;
			}
			service.cacheFileName = fileName;
			service.cache = (AudioCacheMap) intent.getParcelableExtra("com.mivorio.dev417767.app413408.extra.AUDIO_CACHE");
			// A direct load of the queued file satisfies a queued switch, so that switch is
			// dequeued.
			if (fileName.equals(service.pendingFileName)) {
				service.pendingFileName = "";
			}
			service.cache.setListener(new LoadedCacheListener(this));
			service.broadcastLoaded(fileName);
			service.loading = false;
			service.loadingFileName = "";
		} else if ("com.mivorio.dev417767.app413408.AudioCacheLoader.broadcast.CANCELLED".equals(action)) {
			fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
			if (fileName == null || !fileName.equals(service.loadingFileName)) {
				return;
			}
			service.broadcastCancelled(fileName);
			service.loading = false;
			service.loadingFileName = "";
		} else if ("com.mivorio.dev417767.app413408.AudioCacheLoader.broadcast.ERROR".equals(action)) {
			fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
			if (fileName == null || !fileName.equals(service.loadingFileName)) {
				return;
			}
			service.broadcastError();
			service.loading = false;
			service.loadingFileName = "";
		}
	}
}

/*
 * Mirrors FileDownloader broadcasts into the service's cache map and re-broadcasts them to the
 * rest of the app. Each branch reads the FROM_URI extra and does nothing for an empty URI or for
 * one the map does not track, so only items the cache knows about change state.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioCacheService$FileDownloaderReceiver extends BroadcastReceiver {
	final AudioCacheService service;
	
	public AudioCacheService$FileDownloaderReceiver(AudioCacheService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		String uri;
		String to;
		if ("com.mivorio.dev417767.app413408.FileDownloader.broadcast.DOWNLOADING".equals(action)) {
			uri = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FROM_URI");
			if (uri == null || uri.length() <= 0 || !service.cache.isTracked(uri)) {
				return;
			}
			to = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.TO_PATH");
			service.cache.setStatus(uri, CacheState.DOWNLOADING);
			service.broadcastDownloading(uri, to);
		}

		// This check follows a separate if rather than an else-if, but a DOWNLOADING action
		// matches none of the later branches, so it passes through without further effect.
		if ("com.mivorio.dev417767.app413408.FileDownloader.broadcast.DOWNLOADED".equals(action)) {
			uri = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FROM_URI");
			if (uri == null || uri.length() <= 0 || !service.cache.isTracked(uri)) {
				return;
			}
			to = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.TO_PATH");
			// The item is marked available as well as DOWNLOADED, and the downloader's AUTOPLAY
			// flag is forwarded unchanged (false when absent).
			service.cache.setAvailable(uri, true);
			service.cache.setStatus(uri, CacheState.DOWNLOADED);
			boolean autoplay = intent.getBooleanExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
			service.broadcastDownloaded(uri, to, autoplay);
		} else if ("com.mivorio.dev417767.app413408.FileDownloader.broadcast.CANCELLED".equals(action)) {
			uri = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FROM_URI");
			if (uri == null || uri.length() <= 0 || !service.cache.isTracked(uri)) {
				return;
			}
			// A cancellation only updates the item's status; unlike the other outcomes, nothing is
			// re-broadcast.
			service.cache.setStatus(uri, CacheState.CANCELLED);
		} else if ("com.mivorio.dev417767.app413408.FileDownloader.broadcast.ERROR".equals(action)) {
			uri = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FROM_URI");
			if (uri == null || uri.length() <= 0 || !service.cache.isTracked(uri)) {
				return;
			}
			service.cache.setStatus(uri, CacheState.ERROR);
			String message = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE");
			// A non-empty ERROR_MESSAGE gives an error broadcast carrying the URI and the message;
			// otherwise the generic error is sent, whose FILE extra is empty.
			if (message != null && message.length() > 0) {
				service.broadcastErrorMessage(uri, message);
			} else {
				service.broadcastError();
			}
		}
	}
	
}

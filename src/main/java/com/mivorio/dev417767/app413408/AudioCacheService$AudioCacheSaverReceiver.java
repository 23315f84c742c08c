/*
 * Applies the results of a background cache save to the owning AudioCacheService. A SAVED,
 * CANCELLED or ERROR broadcast is acted on only when its FILENAME matches savingFileName. Each
 * accepted one is re-broadcast and clears the saving state, and then any load queued in
 * pendingFileName is started.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioCacheService$AudioCacheSaverReceiver extends BroadcastReceiver {
	final AudioCacheService service;
	
	public AudioCacheService$AudioCacheSaverReceiver(AudioCacheService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String fileName;
		if ("com.mivorio.dev417767.app413408.AudioCacheSaver.broadcast.SAVED".equals(action)) {
			fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
			// savingFileName holds only the latest save request, so only the most recent save can
			// end the saving state; results for other files are ignored.
			if (fileName == null || !fileName.equals(service.savingFileName)) {
				return;
			}
			service.broadcastSaved(fileName);
			service.saving = false;
			service.savingFileName = "";
			// A queued switch goes ahead whatever the save outcome: with cacheFileName a.dat after
			// switchCache("b.dat"), the a.dat result arriving here starts loading b.dat.
			if (service.pendingFileName != null && service.pendingFileName.length() > 0) {
				service.loadCache(service.pendingFileName);
				service.pendingFileName = "";
			}
		} else if ("com.mivorio.dev417767.app413408.AudioCacheSaver.broadcast.CANCELLED".equals(action)) {
			fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
			if (fileName == null || !fileName.equals(service.savingFileName)) {
				return;
			}
			service.broadcastCancelled(fileName);
			service.saving = false;
			service.savingFileName = "";
			if (service.pendingFileName != null && service.pendingFileName.length() > 0) {
				service.loadCache(service.pendingFileName);
				service.pendingFileName = "";
			}
		} else if ("com.mivorio.dev417767.app413408.AudioCacheSaver.broadcast.ERROR".equals(action)) {
			fileName = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
			if (fileName == null || !fileName.equals(service.savingFileName)) {
				return;
			}
			service.broadcastError();
			service.saving = false;
			service.savingFileName = "";
			if (service.pendingFileName != null && service.pendingFileName.length() > 0) {
				service.loadCache(service.pendingFileName);
				service.pendingFileName = "";
			}
		}
	}
}

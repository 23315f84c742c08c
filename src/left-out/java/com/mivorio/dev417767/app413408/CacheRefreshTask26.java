/*
 * Reconciles cache entries with the playlist on a background thread, and has the list adapter
 * redraw if any entry changed. doInBackground walks each playlist item and removes cached files
 * that are not kept. When the playback service is bound, it also moves the service's current item
 * between cache states to match playback. Its Boolean result drives onPostExecute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask26 extends AsyncTask {
	Audio52337 audio;

	@Override
	protected final Object doInBackground(Object[] params) {
		
		// Without a playlist or a cache service, nothing is checked and false is returned, so no
		// redraw follows.
		if(audio.playlist == null || audio.audioCacheService == null) {
			if(audio.playlist != null) {
				AudioCacheService cacheService = audio.audioCacheService;
			}
			return new Boolean(false);
		}
		
		boolean flag = false;
		// Both preferences are read once before the loop, so a change during the run is not seen.
		boolean keepFiles = PlaybackPrefs.a();
		boolean queuedFiles = PlaybackPrefs.b();
		
		if(audio.audioService != null) {
			//Find service state
			Playlist playlist = audio.playlist;
			Playlist currentPlaylist = audio.audioService.t();
			// When playlist.b(currentPlaylist) is false, serviceItem comes from AudioItem.a()
			// instead of the service, and the playback-state updates below are skipped.
			boolean originalService = playlist.b(currentPlaylist);
			AudioItem serviceItem = originalService ? audio.audioService.z() : AudioItem.a();
			
			//Handle cache/service state
			int playlistSize = audio.playlist.c();
			// isCancelled is checked before each item so a cancelled task stops early. flag
			// records whether any cache entry changed.
			for(int i = 0; i < playlistSize && !isCancelled(); i++) {
				AudioItem item = audio.playlist.b(i);
				if(item != null) {
					CacheItem cacheItem;
					CacheState cacheState;
					String id = item.b();
					boolean currentItem = item.a(serviceItem);
					if(audio.audioCacheService.b(id)) {
						cacheItem = audio.audioCacheService.a(id);
						//Remove cached file unless it must be kept
						if(cacheItem.c() && !(keepFiles && Audio52337.isItemProtected(audio, id))) {
							//File can be removed
							audio.audioCacheService.a(id, false);
							flag = true;
						}
						cacheState = cacheItem.b();
						if(queuedFiles && cacheState == CacheState.QUEUED) { 
						//Start queued downloads
							if(item.l() && !item.e().b()) {
								audio.audioCacheService.a(item.b(), false, false);
							}
						} else if((cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) &&
								(!originalService || !currentItem)) {
							//Playback stopped, clean up
							audio.audioCacheService.a(id, CacheState.STOPPED);
							flag = true;
						}
					}
					// The service's current item becomes STREAMING or PLAYING while B() is true,
					// chosen by F(), or PAUSED when C() is true. If neither holds, its state is
					// left as is.
					if(originalService && currentItem) {
						//Update playbackstate
						if(audio.audioService.B()) {
							if(audio.audioService.F()) {
								audio.audioCacheService.a(id, CacheState.STREAMING);
								flag = true;
							} else {
								audio.audioCacheService.a(id, CacheState.PLAYING);
								flag = true;
							}
						} else if(audio.audioService.C()) {
							audio.audioCacheService.a(id, CacheState.PAUSED);
							flag = true;
						}
					}
				}
			}
		} else {
			//Handle cache state
			int playlistSize = audio.playlist.c();
			for(int i = 0; i < playlistSize && !isCancelled(); i++) {
				AudioItem item = audio.playlist.b(i);
				if(item != null) {
					String id = item.b();
					if(audio.audioCacheService.b(id)) {
						CacheItem cacheItem = audio.audioCacheService.a(id);
						//Remove cached file unless it must be kept
						if(cacheItem.c() && !(keepFiles && Audio52337.isItemProtected(audio, id))) {
							//File can be removed
							audio.audioCacheService.a(id, false);
							flag = true;
						}
					}
				}
			}
		}
		return new Boolean(flag);
	}

	@Override
	protected final void onCancelled() {
		;//Intended blank
	}

	@Override
	protected final void onPostExecute(Object o) {
		Boolean refreshPlaylist = (Boolean)o;
		// A cancelled task skips the redraw even if its loop finished.
		if(!isCancelled() && refreshPlaylist) {
			BaseAdapter adapter = (BaseAdapter)audio.getListAdapter();
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}

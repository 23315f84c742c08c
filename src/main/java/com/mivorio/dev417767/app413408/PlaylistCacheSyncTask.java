/*
 * Background pass that reconciles the cache service's records with the playlist and the playback
 * service. Each tracked, cached item loses its available mark unless storage is readable and the
 * activity reports it cached. Queued items restart downloading while storage is writable. PLAYING
 * or STREAMING items become STOPPED unless they are the current item of a playlist the service has
 * loaded, and that current item then takes PLAYING, STREAMING or PAUSED from the service. Any
 * change makes onPostExecute refresh the list adapter on the UI thread.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// AsyncTask to check that the cache is synchronized with the playlist
final class PlaylistCacheSyncTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Must be set before execute; doInBackground dereferences it without a null check.
	 */
	Audio52338 audio;

	@Override
	protected Boolean doInBackground(Void... params) {
		// A missing playlist or cache service ends the pass with false, so the list is not
		// refreshed.
		if (audio.playlist == null
				|| audio.audioCacheService == null) {
			return new Boolean(false);
		}
		boolean cacheChanged = false;
		boolean storageReadable = PodcastPreferences.isStorageReadable();
    	boolean storageWritable = PodcastPreferences.isStorageWritable();
    	if (audio.audioService != null) {
    		// isLoaded is true only when the service holds this same playlist; otherwise
    		// AudioItem.empty() is compared against, and isCurrent is also guarded by isLoaded
    		// below.
    		boolean isLoaded = audio.playlist.isSamePlaylist(audio.audioService.getPlaylist());
    		AudioItem curAudioItem = isLoaded ? audio.audioService.getCurrentItem() : AudioItem.empty();
	    	int playlistLength = audio.playlist.size();
	    	// isCancelled is checked each step, so a cancel stops the scan early and only the
	    	// items already seen are changed.
	    	for (int i = 0; i < playlistLength && ! isCancelled(); i++) {
				AudioItem audioItem = audio.playlist.getItem(i);
	    		if (audioItem == null) {
	    			continue;
	    		}
	    		String audioItemId = audioItem.getUri();
	    		boolean isCurrent = AudioItem.isSameTrack(audioItem, curAudioItem);
	    		if (audio.audioCacheService.isTracked(audioItemId)) {
	    			CacheItem cacheItem = audio.audioCacheService.getItem(audioItemId);
	    			if (cacheItem.isCached()) {
	    				boolean keepMark = false;
	    				// While the storage is readable, an item whose file is cached keeps its mark;
	    				// every other marked item is unmarked.
	    				if (storageReadable) {
	    					if (audio.isCached(audioItemId)) {
	    						keepMark = true;
	    					}
	    				}
	    				if (!keepMark) {
		    				audio.audioCacheService.setAvailable(audioItemId, false);
		    				cacheChanged = true;
	    				}
	    			}
	    			CacheState state = cacheItem.getState();
	    			// Queued remote items restart caching only while the storage is writable; local
	    			// files are never cached.
	    			if (storageWritable && state == CacheState.QUEUED) {
	    				// Live streams are skipped even when cacheable, since they have no finite
	    				// file to download.
	    				if (audioItem.isCacheable() && ! audioItem.getTrackType().isLiveStream()) {
    		    			audio.audioCacheService.download(audioItem.getUri(), false, false);
	    				}
	    			} else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
	    				// Example: a STREAMING item while the service plays another playlist has
	    				// isLoaded false and is set to STOPPED.
	    				if (!isLoaded || !isCurrent) {
		    				audio.audioCacheService.setStatus(audioItemId, CacheState.STOPPED);
		    				cacheChanged = true;
	    				}
	    			}
	    		}
	    		// This runs whether or not the item is tracked, so setStatus may be called for an
	    		// untracked current item; a current item that is neither playing nor paused keeps
	    		// its state.
	    		if (isLoaded && isCurrent) {
					if (audio.audioService.isPlaying()) {
						if (audio.audioService.isStreaming()) {
								audio.audioCacheService.setStatus(audioItemId, CacheState.STREAMING);
								cacheChanged = true;
						} else {
								audio.audioCacheService.setStatus(audioItemId, CacheState.PLAYING);
								cacheChanged = true;
						}
					} else if (audio.audioService.isPaused()) {
						audio.audioCacheService.setStatus(audioItemId, CacheState.PAUSED);
						cacheChanged = true;
					}
				}
	    	}
    	} else {
	    	// Without a playback service no item can be current, so only available marks are
	    	// reconciled and play states are left as they are.
	    	int playlistLength = audio.playlist.size();
	    	for (int i = 0; i < playlistLength && ! isCancelled(); i++) {
				AudioItem audioItem = audio.playlist.getItem(i);
	    		if (audioItem == null) {
	    			continue;
	    		}
	    		String audioItemId = audioItem.getUri();
    			if (audio.audioCacheService.isTracked(audioItemId)) {
        			CacheItem cacheItem = audio.audioCacheService.getItem(audioItemId);
        			if (cacheItem.isCached()) {
        				boolean keepMark = false;
        				if (storageReadable) {
        					if (audio.isCached(audioItemId)) {
        						keepMark = true;
        					}
        				}
        				if (!keepMark) {
	        				audio.audioCacheService.setAvailable(audioItemId, false);
	        				cacheChanged = true;
        				}
        			}
    			}
	    	}
    	}
    	return new Boolean(cacheChanged);
	}

	@Override
	protected void onCancelled() { }

	@Override
	protected void onPostExecute(Boolean result) {
		// A cancelled task skips the refresh even if marks already changed.
		if (isCancelled()) {
			return;
		}
		if (result.booleanValue()) {
			BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
			if (adapter != null) {
				// notifyDataSetChanged must run on the UI thread, which is why it happens here and
				// not in doInBackground.
				adapter.notifyDataSetChanged();
			}
		}
	}

}

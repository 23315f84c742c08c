/*
 * Walks the activity's playlist on a background thread and brings each item's cache entry into
 * line with playback. It clears marks, except when auto-delete is on and the item is looping. It
 * starts auto-caching for queued remote items and stamps the loaded current item as playing,
 * streaming or paused. The returned flag reports whether any entry changed, and onPostExecute then
 * refreshes the list adapter. Without a playback service, only the mark clearing runs.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// AsyncTask to check that the cache is synchronized with the playlist
final class PlaylistCacheSyncTask2 extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Must be assigned before execute, since there is no constructor and doInBackground
	 * dereferences it at once.
	 */
	Audio52388 audio;

	@Override
	protected Boolean doInBackground(Void... params) {
		if (audio.playlist == null
				|| audio.audioCacheService == null) {
			// Returning false makes onPostExecute skip the adapter refresh.
			return new Boolean(false);
		}
		boolean cacheChanged = false;
		boolean autoDelete = PlaybackPrefs.isAutoDeleteEnabled();
    	boolean autoCache = PlaybackPrefs.isAutoCacheEnabled();
    	if (audio.audioService != null) {
    		// isLoaded is true only when the service holds this same playlist; otherwise
    		// curAudioItem is AudioItem.none(), so no item counts as current.
    		boolean isLoaded = audio.playlist.isSameAs(audio.audioService.getPlaylist());
    		AudioItem curAudioItem = isLoaded ? audio.audioService.getCurrentItem() : AudioItem.none();
	    	int playlistLength = audio.playlist.size();
	    	// isCancelled is checked on every iteration, so a cancel stops the walk before the
	    	// next item.
	    	for (int i = 0; i < playlistLength && ! isCancelled(); i++) {
				AudioItem audioItem = audio.playlist.get(i);
	    		if (audioItem == null) {
	    			continue;
	    		}
	    		String audioItemId = audioItem.getId();
	    		boolean isCurrent = audioItem.isSameItem(curAudioItem);
	    		if (audio.audioCacheService.contains(audioItemId)) {
	    			CacheItem cacheItem = audio.audioCacheService.get(audioItemId);
	    			if (cacheItem.isMarked()) {
	    				boolean keepMark = false;
	    				if (autoDelete) {
	    					// Example: with autoDelete on and the item looping, the mark is kept;
	    					// with autoDelete off, every mark is cleared.
	    					if (audio.isCurrentlyLooping(audioItemId)) {
	    						keepMark = true;
	    					}
	    				}
	    				if (!keepMark) {
		    				audio.audioCacheService.setMarked(audioItemId, false);
		    				cacheChanged = true;
	    				}
	    			}
	    			CacheState state = cacheItem.getState();
	    			if (autoCache && state == CacheState.QUEUED) {
	    				if (audioItem.isCacheable() && ! audioItem.getLocation().isLocal()) {
    		    			audio.audioCacheService.startCaching(audioItem.getId(), false, false);
	    				}
	    			} else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
	    				if (!isLoaded || !isCurrent) {
		    				audio.audioCacheService.setState(audioItemId, CacheState.STOPPED);
		    				cacheChanged = true;
	    				}
	    			}
	    		}
	    		// The current item's state comes from the live service and overrides anything set
	    		// above; when the service is neither playing nor paused, the state is left
	    		// unchanged.
	    		if (isLoaded && isCurrent) {
					if (audio.audioService.isPlaying()) {
						if (audio.audioService.isStreaming()) {
								audio.audioCacheService.setState(audioItemId, CacheState.STREAMING);
								cacheChanged = true;
						} else {
								audio.audioCacheService.setState(audioItemId, CacheState.PLAYING);
								cacheChanged = true;
						}
					} else if (audio.audioService.isPaused()) {
						audio.audioCacheService.setState(audioItemId, CacheState.PAUSED);
						cacheChanged = true;
					}
				}
	    	}
    	} else {
	    	int playlistLength = audio.playlist.size();
	    	for (int i = 0; i < playlistLength && ! isCancelled(); i++) {
				AudioItem audioItem = audio.playlist.get(i);
	    		if (audioItem == null) {
	    			continue;
	    		}
	    		String audioItemId = audioItem.getId();
    			if (audio.audioCacheService.contains(audioItemId)) {
        			CacheItem cacheItem = audio.audioCacheService.get(audioItemId);
        			if (cacheItem.isMarked()) {
        				boolean keepMark = false;
        				if (autoDelete) {
        					if (audio.isCurrentlyLooping(audioItemId)) {
        						keepMark = true;
        					}
        				}
        				if (!keepMark) {
	        				audio.audioCacheService.setMarked(audioItemId, false);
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
		if (isCancelled()) {
			return;
		}
		if (result.booleanValue()) {
			BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

}

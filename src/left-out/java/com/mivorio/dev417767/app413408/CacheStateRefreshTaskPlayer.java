/*
 * Runs the same cache reconciliation for an Audio57205 playlist in the background. Each tracked
 * item loses its cached availability when caching is disabled or its file is invalid; with the
 * audio service present, queued remote items are downloaded if auto-download is on, and the
 * PLAYING, STREAMING, PAUSED or STOPPED marks are aligned with what the service is really doing.
 * onPostExecute notifies the list adapter only for an uncancelled run that changed something.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateRefreshTaskPlayer extends AsyncTask<Object, Void, Boolean> {
	/**
	 * Has to be set before execute(); doInBackground dereferences it directly.
	 */
	Audio57205 player;
	
	@Override
	protected Boolean doInBackground(Object... params) {
	    boolean changed = false;
		if ((player.playlist != null) && (player.cacheService != null)) {
	        // Settings are sampled once at the start, so they stay fixed for the whole pass.
	        boolean cacheSetting = PlaybackPrefs.isCachingEnabled();
	        boolean queueSetting = PlaybackPrefs.isAutoDownloadEnabled();
	        if (player.audioService != null) {
	            // Playback-derived states apply only when the service holds this same playlist;
	            // otherwise current is the empty item and no row counts as current.
	            boolean currentInList = player.playlist.isSameAs(player.audioService.getPlaylist());
	            AudioItem current = (currentInList) ? player.audioService.getCurrentItem() :
	            	AudioItem.empty();
		        // cancel() takes effect between items because isCancelled() is tested on each
		        // iteration.
		        for (int i = 0, count = player.playlist.size(); i < count && !isCancelled(); i++) {
			        AudioItem item = player.playlist.getItem(i);
		        	if (item != null) {
		        		String id = item.getId();
			        	boolean isCurrent = item.isSameItem(current);
			            if (player.cacheService.isTracked(id)) {
				            CacheItem cacheItem = player.cacheService.getItem(id);
				            // cached entries are dropped when caching is off or the file is no longer valid
				            if (cacheItem.isCached()) {
				            	if ((!cacheSetting) || (!player.isCacheFileValid(id))) {
					                player.cacheService.setAvailable(id, false);
									changed = true;
				            	}
				            }
			            	CacheState s = cacheItem.getState();
			            	if ((queueSetting) && (s == CacheState.QUEUED)) {
			            		// Local or non-downloadable items in the queue are not fetched.
			            		if ((item.isDownloadable()) && (!item.getLocation().isLocal())) {
			            			player.cacheService.download(item.getId(), false, false);
			            		}
			            	} else if (((s == CacheState.PLAYING) || (s == CacheState.STREAMING)) && ((!currentInList) || (!isCurrent))) {
			            		// A stale PLAYING or STREAMING mark, found on a row that is not
			            		// the current one, becomes STOPPED.
			            		player.cacheService.setStatus(id, CacheState.STOPPED);
								changed = true;
			            	}
			            }
						// Applies even when the id was not tracked; if the service is neither
						// playing nor paused, the status is left as it was.
						if ((currentInList) && (isCurrent)) {
							if (player.audioService.isPlaying()) {
								if (player.audioService.isStreaming()) {
									player.cacheService.setStatus(id,
											CacheState.STREAMING);
									changed = true;
								} else {
									player.cacheService.setStatus(id,
											CacheState.PLAYING);
									changed = true;
								}
							} else if (player.audioService.isPaused()) {
								player.cacheService.setStatus(id,
										CacheState.PAUSED);
								changed = true;
							}
						}
			        }
		        }
	        } else {
		        // No audio service, so the pass only withdraws availability and touches no
		        // statuses.
		        for (int i = 0, count = player.playlist.size(); i < count && !isCancelled(); i++) {
			        AudioItem item = player.playlist.getItem(i);
		        	if (item != null) {
		        		String id = item.getId();
			            if (player.cacheService.isTracked(id)) {
				            CacheItem cacheItem = player.cacheService.getItem(id);
				            if (cacheItem.isCached()) {
				            	if ((!cacheSetting) || (!player.isCacheFileValid(id))) {
					                player.cacheService.setAvailable(id, false);
									changed = true;
				            	}
				            }
				        }
		            }
		        }
	        }
	    } else {
        	if (player.playlist != null) {
    	        AudioCacheService cache = player.cacheService;
        	}
		}
		return new Boolean(changed);
	}

	@Override
	protected void onCancelled() {
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		boolean changed = result.booleanValue();
		// Redraw happens only when the run was not cancelled and at least one entry changed.
		if ((!isCancelled()) && (changed)) {
			BaseAdapter adapter = (BaseAdapter) player.getListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}

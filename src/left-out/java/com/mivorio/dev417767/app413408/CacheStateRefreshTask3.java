/*
 * Reconciles cache-service entries for each item of an Audio57204 playlist on a background thread,
 * then redraws the list on the UI thread if anything changed. Cached entries are marked
 * unavailable when caching is off or isCacheFileValid fails; with an audio service bound, queued
 * items may be sent for download and playing marks are moved to match actual playback. The Boolean
 * from doInBackground carries the changed flag to onPostExecute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateRefreshTask3 extends AsyncTask<Object, Void, Boolean> {
	/**
	 * Must be assigned before execute(), since doInBackground reads it without a null check.
	 */
	Audio57204 player;
	
	@Override
	protected Boolean doInBackground(Object... params) {
	    boolean changed = false;
		if ((player.playlist != null) && (player.cacheService != null)) {
	        // Both settings are read once per run, so a change made mid-pass applies only from the
	        // next run.
	        boolean cacheSetting = PlaybackPrefs.isCachingEnabled();
	        boolean queueSetting = PlaybackPrefs.isAutoDownloadEnabled();
	        if (player.audioService != null) {
	            // When the service plays some other playlist, current is AudioItem.empty() and the
	            // current-item block below is skipped for every row.
	            boolean currentInList = player.playlist.isSameAs(player.audioService.getPlaylist());
	            AudioItem current = (currentInList) ? player.audioService.getCurrentItem() :
	            	AudioItem.empty();
		        // Checking isCancelled() on each item lets cancel() end the pass between items.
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
			            		// Only remote, downloadable items are fetched; a queued local item
			            		// is left alone here.
			            		if ((item.isDownloadable()) && (!item.getLocation().isLocal())) {
			            			player.cacheService.download(item.getId(), false, false);
			            		}
			            	} else if (((s == CacheState.PLAYING) || (s == CacheState.STREAMING)) && ((!currentInList) || (!isCurrent))) {
			            		// Reached when the queued-download branch is skipped: a PLAYING or
			            		// STREAMING mark on any row other than the current one is reset.
			            		player.cacheService.setStatus(id, CacheState.STOPPED);
								changed = true;
			            	}
			            }
						// This runs for untracked ids too; a current item that is neither playing
						// nor paused keeps whatever status it had.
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
		        // Without an audio service only availability is revised; no downloads or status
		        // changes are made.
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
		// A cancelled task or a pass with no changes skips the adapter refresh.
		if ((!isCancelled()) && (changed)) {
			BaseAdapter adapter = (BaseAdapter) player.getListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}

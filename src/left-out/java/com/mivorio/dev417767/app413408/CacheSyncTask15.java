/*
 * Reconciles the cache service's records with the owner's playlist off the UI thread, then
 * refreshes the list on the UI thread if anything changed. For each playlist item tracked in the
 * cache, it clears the available mark unless the keep-cache preference and access$3300 protect it.
 * When an audio service is bound, it also downloads queued items, stops stale playing or streaming
 * entries, and sets the current item's status from the player. The Boolean result carries whether
 * any cache entry was changed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/** Used to sync the cache state with the currently loaded playlist.
 *
 */
final class CacheSyncTask15 extends AsyncTask {
	
	/**
	 * Set by the creator before execute; there is no constructor, and a null owner makes
	 * doInBackground throw.
	 */
	Audio52302 owner;

	@Override
	protected Object doInBackground(Object... arg0)
	{
		// Without a playlist or a cache service there is nothing to reconcile, so the task reports
		// no change.
		if((owner.playlist == null) || (owner.cacheService == null)) {
			boolean changed = false;
			if(owner.playlist != null) {
				AudioCacheService temp = owner.cacheService;
			}
			return new Boolean(changed);
		}
		
		// Preferences are read once per run, so a change made mid-run applies only to the next
		// run.
		boolean keepCache = PlaybackPrefs.isKeepCacheEnabled();
		boolean cacheQueue = PlaybackPrefs.isQueueCacheEnabled();
		boolean changed = false;
		boolean activePlaylist = false;
		boolean activeItem = false, itemChanged = false;
		AudioItem aItem;
		String key;
		CacheItem cacheItem;
		int count;
		
		if(owner.audioService != null) {
			// The current item counts only when the owner's playlist is the one the service is
			// playing; otherwise an empty item is used for comparisons.
			activePlaylist = owner.playlist.isSameAs(owner.audioService.getPlaylist());
			aItem = activePlaylist ? owner.audioService.getCurrentItem() : AudioItem.empty();
			count = owner.playlist.size();
			for(int i=0; i<count; i++) {
				// Bail out if the task has been cancelled
				if(isCancelled()) {
					break;
				}
				
				// Make sure we can get this playlist item
				AudioItem item = owner.playlist.getItem(i);
				if(item == null) {
					continue;
				}
				key = item.getUrl();
				activeItem = item.isSameItem(aItem);
				
				// Untracked items skip the cache checks but can still get a status below if they
				// are the current item.
				if(owner.cacheService.isTracked(key)) {
					cacheItem = owner.cacheService.getItem(key);
					if(cacheItem.isAvailable()) {
						// Without keep-cache, access$3300 is not called and every available item
						// is marked unavailable.
						boolean protect = keepCache ? Audio52302.access$3300(owner, key) : false;
						if(!protect) {
							owner.cacheService.setAvailable(key, false);
							changed = true;
						}
					}
					
					CacheState state = cacheItem.getState();
					// Queued items download only with queue caching on, a downloadable item and a
					// non-local location.
					if((cacheQueue) && state == CacheState.QUEUED) {
						if((item.isDownloadable()) && (!item.getLocation().isLocal())) {
							owner.cacheService.download(item.getUrl(), false, false);
						}
					}
					else if((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) {
						itemChanged = false;
						// A playing or streaming entry is stale if its playlist is not active or
						// it is not the current item; stale entries become STOPPED.
						if(!activePlaylist) {
							itemChanged = true;
						}
						else if(!activeItem) {
							itemChanged = true;
						}
						
						if(itemChanged) {
							owner.cacheService.setStatus(key, CacheState.STOPPED);
							changed = true;
						}
					}
				}
				
				// This runs after the stale check, so the current item's status is set last. For
				// example, with item 2 current and streaming, item 2 becomes STREAMING while an
				// item 0 left as PLAYING becomes STOPPED.
				if((activePlaylist) && (activeItem)) {
					if(owner.audioService.isPlaying()) {
			    		if(owner.audioService.isStreaming()) {
			    			owner.cacheService.setStatus(key, CacheState.STREAMING);
			    			changed = true;
			    		}
			    		else {
			    			owner.cacheService.setStatus(key, CacheState.PLAYING);
			    			changed = true;
			    		}
			    	}
			    	else if(owner.audioService.isPaused()) {
			    		owner.cacheService.setStatus(key, CacheState.PAUSED);
			    		changed = true;
			    	}
				}
			}
		}
		else {
			// Without an audio service only availability is reconciled; statuses stay as they are.
			count = owner.playlist.size();
			for(int i=0; i<count; i++) {
				// Bail out if the task has been cancelled
				if(isCancelled()) {
					break;
				}
				
				// Make sure we can get this playlist item
				AudioItem item = owner.playlist.getItem(i);
				if(item == null) {
					continue;
				}
				key = item.getUrl();
				
				if(owner.cacheService.isTracked(key)) {
					cacheItem = owner.cacheService.getItem(key);
					if(cacheItem.isAvailable()) {
						boolean protect = keepCache ? Audio52302.access$3300(owner, key) : false;
						if(!protect) {
							owner.cacheService.setAvailable(key, false);
							changed = true;
						}
					}
				}
			}
		}

		return new Boolean(changed);
	}

	@Override
	protected void onCancelled() {
		
	}

	/**
	 * A cancelled task skips the refresh, as does an unchanged cache.
	 */
	protected void onPostExecute(Object result) {
		// Bail out if the task has been cancelled
		if(isCancelled()) {
			return;
		}
		
		Boolean temp = (Boolean)result;
		boolean changed = temp.booleanValue();
		if(!changed) {
			return;
		}
		
		// The list adapter must be a BaseAdapter for this cast; a null adapter is skipped.
		BaseAdapter adapter = (BaseAdapter)owner.getListAdapter();
		if(adapter != null) {
    		adapter.notifyDataSetChanged();
    	}
	}
}

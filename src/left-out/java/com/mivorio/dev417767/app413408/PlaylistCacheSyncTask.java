package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Synchronizes the cache state of the items in the activity's playlist.
final class PlaylistCacheSyncTask extends AsyncTask<Object, Object, Object> {
	/**
	 * Set before execute(); doInBackground reads it from the worker thread and never checks it for
	 * null.
	 */
	Audio52125 activity; 

	@Override
	protected Object doInBackground(Object... arg0) {
		// Check arguments
		if (activity.playlist == null || activity.cacheService == null)
			return new Boolean(activity.playlist != null && activity.cacheService != null);
		
		// Becomes true whenever an availability or status write is made, so the list is redrawn
		// only after a change.
		boolean refresh = false;
		boolean updateCache = PlaybackPrefs.isCacheEnabled();
		boolean getMedia = PlaybackPrefs.isQueueEnabled();

		// Check for cached state data
		if (activity.audioService != null) {
			// The current item only counts when the service plays this playlist
			boolean topical = activity.playlist.containsPlaylist(activity.audioService.getPlaylist());
			// Outside the service's playlist, AudioItem.none() stands in so no item counts as
			// current.
			AudioItem current = topical ? activity.audioService.getCurrentItem() : AudioItem.none();
			
			// Cancellation is checked per item, so a cancelled run can stop with only some items
			// updated.
			for (int i = 0, n = activity.playlist.size(); i < n && !isCancelled(); i++) {
				AudioItem item = activity.playlist.getItem(i);
				if (item == null)
					continue;
				String path = item.getKey();
				boolean matches = item.matches(current);
				
				// Synchronize item cache status
				if (activity.cacheService.isTracked(path)) {
					// A tracked path is taken to return a CacheItem; it is used here without a
					// null check.
					CacheItem cacheItem = activity.cacheService.getItem(path);
					if (cacheItem.isComplete()) { 
						// If the item is to be kept...
						if (updateCache && activity.isInUse(path))
						{
							// Keep the cached item
						} 
						else {
							// Otherwise mark the cached item as no longer available
							activity.cacheService.setAvailable(path, false);
							refresh = true;
						}
					}
					// The status is read before the setAvailable call above, so it may not reflect
					// that write.
					CacheState state = cacheItem.getStatus();

					// Queued items are only handled when queueing is enabled
					if (!getMedia || state != CacheState.QUEUED) {
						// Stop any playing state that does not belong to the current item
						if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && !(topical && matches)) {
							// A playing or streaming mark on any item but the current one is
							// reset, so only one item shows as active.
							activity.cacheService.setStatus(path, CacheState.STOPPED);
							refresh = true;
						}
					}
					else {
						// Download a queued item whose source is not valid yet
						if (item.isCacheable() && !item.getSource().isValid()) {
							// Queued items are downloaded only when queueing is on; a source that
							// is already valid is not fetched again.
							activity.cacheService.download(item.getKey(), false, false);
						}
					}
				}

				// For topical playlist, update state of current item
				if (topical) {
					// This runs after the reset above, so the current item's mark is written from
					// live service state last.
					if (matches) {
						// For current item, update cached state
						if (activity.audioService.isPlaying()) {
							if (activity.audioService.isStreaming()) {
								activity.cacheService.setStatus(path, CacheState.STREAMING);
								refresh = true;
							}
							else {
								activity.cacheService.setStatus(path, CacheState.PLAYING);
								refresh = true;
							}
						}
						else if (activity.audioService.isPaused()) {
							activity.cacheService.setStatus(path, CacheState.PAUSED);
							refresh = true;
						}
					}
				}
			}
		}
		else {
			// No audio service, so no item is active
			
			for (int i = 0, n = activity.playlist.size(); i < n && !isCancelled(); i++) {
				AudioItem item = activity.playlist.getItem(i);
				if (item == null)
					continue;
				String path = item.getKey();
				
				if (activity.cacheService.isTracked(path)) {
					CacheItem cacheItem = activity.cacheService.getItem(path);
					// If not keeping, mark the cached item as no longer available
					if (cacheItem.isComplete() && !(updateCache && activity.isInUse(path))) {
						activity.cacheService.setAvailable(path, false);
						refresh = true;
					}
				}
			}
		}
		
		// False also covers a cancelled run that changed nothing.
		return new Boolean(refresh);
	}
	
	@Override
	protected void onCancelled() {
	} 
	 
	@Override
	protected void onPostExecute(Object result)
	{
		// A null result would throw here on unboxing; doInBackground always returns a Boolean.
		Boolean refresh = (Boolean)result;
		// A cancelled task skips the redraw even when items changed.
		if (!isCancelled() && refresh) {
			// Refresh the list view
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}
}

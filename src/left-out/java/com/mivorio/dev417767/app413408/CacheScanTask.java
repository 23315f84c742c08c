package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * AsyncTask that brings the cache entries of the playlist items in line with
 * the files on disk and the current playback state, and refreshes the list
 * when anything changed.
 */
/*package*/ final class CacheScanTask extends AsyncTask<Void, Void, Boolean> {

	/*package*/ Audio57221 activity;

	@Override
	protected final Boolean doInBackground(Void... params) {
		// Becomes true whenever any cache entry is changed, which decides whether the list is
		// refreshed.
		boolean result = false;
		// Without a playlist or a bound cache service nothing is checked and false is returned.
		if (activity.playlist != null && activity.cacheService != null) {
			boolean showLocalFiles = PlaybackPrefs.showLocalFiles();
			boolean useCache = PlaybackPrefs.useCache();
			if (activity.audioService != null) {
				// Playback state is applied only when the service plays this same playlist;
				// otherwise no item counts as current.
				boolean hasCurrentItem = activity.playlist.matches(activity.audioService.getPlaylist());
				AudioItem currentItem = (hasCurrentItem ? activity.audioService.getCurrentItem() : AudioItem.empty());
				int m = activity.playlist.size();
				// The loop checks isCancelled on each item so cancelling stops the scan between
				// items.
				for (int i = 0; i < m && !isCancelled(); i++) {
					AudioItem pi = activity.playlist.getItem(i);
					if (pi != null) {
						String itemId = pi.getId();
						boolean isCurrentItem = pi.sameAs(currentItem);
						if (activity.cacheService.isTracked(itemId)) {
							CacheItem cacheItem = activity.cacheService.getItem(itemId);
							if (cacheItem.isAvailable()) {
								// The item is marked as available.  Check that its file is still there.
								boolean available = showLocalFiles && Audio57221.access$3300(activity, itemId);
								if (!available) {
									// The file isn't there, mark it unavailable.
									activity.cacheService.setAvailable(itemId, false);
									result = true;
								}
							}
							// Now check to see if we need to start a background download
							CacheState state = cacheItem.getState();
							// Downloads start only for queued entries while the cache preference
							// is on.
							if (useCache && state == CacheState.QUEUED) {
								// The cached item is queued for download.  Start the download
								// if the item can be cached and isn't cached yet.
				        		if (pi.isCacheable()) {
				        			StreamSource source = pi.getSource();
				        			if (!source.isCached()) {
				                        // Schedule a download
				                        activity.cacheService.download(pi.getId(), false, false);
				                    }
				        		}
							} else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
								// The cached item is flagged "PLAYING" or "STREAMING". Stop it
								// if the current playlist is not active, or if the active item is not 
								// the playing or streaming item.
								if (!hasCurrentItem || !isCurrentItem) {
									activity.cacheService.setStatus(itemId, CacheState.STOPPED);
									result = true;
								}
							}
						}
						// The current item gets its state set even if it was untracked before this
						// scan.
						if (hasCurrentItem) {
							if (isCurrentItem) {
								// The cached item is the current item, make sure that
								// it's flagged as such.  If the playback state is "PLAYING" or
								// "PAUSED", update the cached item state.
								if (activity.audioService.isPlaying()) {
									if (activity.audioService.isStreaming()) {
										// Streaming
										activity.cacheService.setStatus(itemId, CacheState.STREAMING);
										result = true;
									} else {
										// Playing
										activity.cacheService.setStatus(itemId, CacheState.PLAYING);
										result = true;
									}
								} else if (activity.audioService.isPaused()) {
									// The cached item is paused.  Save the paused status
									activity.cacheService.setStatus(itemId, CacheState.PAUSED);
									result = true;
								}
							}
						}
					}
				}
			} else {
				// Without an audio service only file availability is checked; no playback or
				// download state is touched.
				int m = activity.playlist.size();
				for (int i = 0; i < m && !isCancelled(); i++) {
					AudioItem pi = activity.playlist.getItem(i);
					if (pi != null) {
						String itemId = pi.getId();
						if (activity.cacheService.isTracked(itemId)) {
							CacheItem cacheItem = activity.cacheService.getItem(itemId);
							if (cacheItem.isAvailable()) {
								// The item is marked as available.  Check that its file is still there.
								boolean available = showLocalFiles && Audio57221.access$3300(activity, itemId);
								if (!available) {
									// The file isn't there, mark it unavailable.
									activity.cacheService.setAvailable(itemId, false);
									result = true;
								}
							}
						}
					}
				}
			}
		}
		return new Boolean(result);
	}

	@Override
	protected final void onCancelled() {
		// Do nothing
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		// The list is not refreshed after cancellation or when nothing changed.
		if (!isCancelled() && result.booleanValue()) {
			BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

}

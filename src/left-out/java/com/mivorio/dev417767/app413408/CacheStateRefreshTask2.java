/*
 * Reconciles cache records with the Audio52314 activity's playlist on a background thread. It
 * clears cached flags that caching rules no longer allow, dequeues queued items whose source is
 * unavailable, resets stale playing or streaming states to STOPPED, and marks the service's
 * current item with its live state. The boolean result decides whether onPostExecute calls
 * notifyDataSetChanged on the list adapter, which is skipped after cancellation. The activity
 * field has to be assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateRefreshTask2 extends AsyncTask {
	Audio52314 activity;
	
	final protected Object doInBackground(Object[] params) {
		// Returns false at once when the playlist or cache service is missing, so the adapter is
		// not notified.
		if (this.activity.playlist == null || this.activity.cacheService == null) {
			return (new Boolean(false));
		}
		boolean CacheListRefresh = false;
		final boolean enableCache = PlaybackPrefs.isCacheEnabled();
		final boolean enableQueuing = PlaybackPrefs.isQueuingEnabled();
		if (this.activity.service != null) {
			boolean currentItemInPlaylist = this.activity.playlist.matches(this.activity.service.getPlaylist());
			// Items count as current only if the service's playlist matches this one; otherwise
			// every item is compared with AudioItem.empty().
			final AudioItem currentItem = currentItemInPlaylist ? this.activity.service.getCurrentItem() : AudioItem.empty();

			int playlistSize = this.activity.playlist.size();
			for (int i = 0; i < playlistSize; ++i) {
				// Checked before each item; breaking out keeps the updates already made and
				// returns the flag gathered so far.
				if (isCancelled()) {
					break;
				}

				AudioItem item = this.activity.playlist.get(i);
				if (item == null) {
					continue;
				}

				String id = item.getId();
				boolean isCurrentItem = item.isSame(currentItem);

				if (this.activity.cacheService.contains(id)) {
					CacheItem cacheItem = this.activity.cacheService.get(id);
					if (cacheItem.isCached()) {
						// E.g. with caching disabled, every cached item is uncached and the result
						// becomes true.
						if (!(enableCache && Audio52314.access$3300(this.activity, id))) {
							this.activity.cacheService.setCached(id, false);
							CacheListRefresh = true;
						}
					}

					CacheState itemState = cacheItem.getState();
					if (enableQueuing && itemState == CacheState.QUEUED) {
						// Dequeue items that can no longer be cached.
						if (item.canCache()) {
							if (!item.getSource().isAvailable()) {
								this.activity.cacheService.setQueued(item.getId(), false, false);
							}
						}
					} else if (itemState == CacheState.PLAYING || itemState == CacheState.STREAMING) {
						if (!currentItemInPlaylist || !isCurrentItem) {
							// Reset items still marked as playing that are not the current item.
							this.activity.cacheService.setState(id, CacheState.STOPPED);
							CacheListRefresh = true;
						}
					}
				}

				// Because this follows the reset block, a current item first reset to STOPPED is
				// set back to its live state in the same pass.
				if (currentItemInPlaylist && isCurrentItem) {
					if (this.activity.service.isPlaying()) {
						if (this.activity.service.isStreaming()) {
							this.activity.cacheService.setState(id, CacheState.STREAMING);
							CacheListRefresh = true;
						} else {
							this.activity.cacheService.setState(id, CacheState.PLAYING);
							CacheListRefresh = true;
						}
					} else if (this.activity.service.isPaused()) {
						this.activity.cacheService.setState(id, CacheState.PAUSED);
						CacheListRefresh = true;
					}
				}
			}
		} else {
			// No playback service: only the cached flags are checked, and no playing, paused or
			// stopped state is written.
			int playlistSize = this.activity.playlist.size();
			for (int i = 0; i < playlistSize; ++i) {
				if (isCancelled()) {
					break;
				}

				AudioItem item = this.activity.playlist.get(i);
				if (item == null) {
					continue;
				}

				String id = item.getId();
				if (this.activity.cacheService.contains(id)) {
					CacheItem cacheItem = this.activity.cacheService.get(id);
					if (cacheItem.isCached()) {
						if (!(enableCache && Audio52314.access$3300(this.activity, id))) {
							this.activity.cacheService.setCached(id, false);
							CacheListRefresh = true;
						}
					}
				}
			}
		}

		return (new Boolean(CacheListRefresh));
	}

	final protected void onCancelled() {
	}

	final protected void onPostExecute(Object result) {
		Boolean updateList = (Boolean)result;
		if (isCancelled() || !updateList) {
			return;
		}

		final BaseAdapter listAdapter = (BaseAdapter)this.activity.getListAdapter();
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}
}

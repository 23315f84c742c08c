package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Brings cache entries into line with settings and the player state. It returns true when anything
 * changed.
 */
final class CacheSyncTask16 extends AsyncTask<Object, Object, Object> {
	Audio52305 activity;

	@Override
	protected Object doInBackground(Object[] params) {
		boolean result = false;

		// With no playlist or no cache service, it returns false and the list is not refreshed.
		if ((activity.playlist != null) && (activity.cacheService != null)) {
			boolean cachingEnabled = CachePreferences.isCachingEnabled();
			boolean offlineQueue = CachePreferences.isOfflineQueueEnabled();
			boolean usePlaylistItem = false;
			AudioItem playlistItem = null;

			// first check if the service is bound and has the same playlist
			if (activity.audioService != null) {
				// The current item is used only when the service plays this same playlist;
				// otherwise an empty item is used, which matches nothing.
				usePlaylistItem = activity.playlist.isSameAs(activity.audioService.getPlaylist());
				if (usePlaylistItem)
					playlistItem = activity.audioService.getCurrentItem();
				else
					playlistItem = AudioItem.empty();

				// then run through all the items in the playlist
				int numItems = activity.playlist.size();
				// isCancelled is checked on each item so a cancel stops the loop early.
				for (int i = 0; (i < numItems) && !isCancelled(); ++i) {
					AudioItem item = activity.playlist.get(i);
					// Null entries in the playlist are skipped.
					if (item != null) {
						String itemUrl = item.getUrl();
						boolean sameAsPlaylistItem = item
								.isSameItem(playlistItem);

						// check if item exists in cache
						if (activity.cacheService.contains(itemUrl)) {
							CacheItem cacheItem = activity.cacheService
									.getItem(itemUrl);

							// first check the manual download
							if (cacheItem.isDownloaded()) {
								// A downloaded flag is dropped when caching is off or the check
								// fails for this URL.
								if (!cachingEnabled
										|| !Audio52305.access$3300(
												activity, itemUrl)) {
									activity.cacheService.setDownloaded(itemUrl, false);
									result = true;
								}
							}

							CacheStatus itemStatus = cacheItem.getStatus();
							// Queued items are checked only while the offline queue is enabled.
							if (offlineQueue
									&& (itemStatus == CacheStatus.QUEUED)) {
								// if in the queue, make sure it's still needed
								if (item.isStreamable()
										&& !item.getCacheInfo().isComplete())
									activity.cacheService.download(item.getUrl(), false, false);
							} else if ((itemStatus == CacheStatus.PLAYING)
									|| (itemStatus == CacheStatus.STREAMING)) {
								// if no longer playing, update status
								if (!usePlaylistItem || !sameAsPlaylistItem) {
									activity.cacheService.setStatus(itemUrl,
											CacheStatus.STOPPED);
									result = true;
								}
							}
						}

						// check if this is the current playlist item and audio is playing or streaming
						if (usePlaylistItem && sameAsPlaylistItem) {
							if (activity.audioService.isPlaying()) {
								if (activity.audioService.isStreaming()) {
									activity.cacheService.setStatus(itemUrl,
											CacheStatus.STREAMING);
									result = true;
								} else {
									activity.cacheService.setStatus(itemUrl,
											CacheStatus.PLAYING);
									result = true;
								}
							} else if (activity.audioService.isPaused()) {
								activity.cacheService.setStatus(itemUrl,
										CacheStatus.PAUSED);
								result = true;
							}
						}
					}
				}

				// service isn't bound
			} else {
				// run through the Audio52305's playlist items
				int numItems = activity.playlist.size();
				for (int i = 0; (i < numItems) && !isCancelled(); ++i) {
					AudioItem item = activity.playlist.get(i);
					if (item != null) {
						String itemUrl = item.getUrl();

						// check if item exists in cache
						if (activity.cacheService.contains(itemUrl)) {
							CacheItem cacheItem = activity.cacheService
									.getItem(itemUrl);

							// first check if manually downloaded
							if (cacheItem.isDownloaded()) {
								if (!cachingEnabled
										|| !Audio52305.access$3300(
												activity, itemUrl)) {
									activity.cacheService.setDownloaded(itemUrl, false);
									result = true;
									// Ends this item early; nothing follows in the loop body.
									continue;
								}
							}
						}
					}
				}
			}
		}

		// Boxed because the task's result type is Object; onPostExecute unboxes it.
		return new Boolean(result);
	}

	@Override
	protected void onPostExecute(Object result) {
		// only do if completed and there were changes
		if (!isCancelled() && ((Boolean) result).booleanValue()) {
			BaseAdapter listAdapter = (BaseAdapter) activity
					.getListAdapter();
			if (listAdapter != null)
				listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Nothing is done on cancel, and onPostExecute is not called then.
	 */
	@Override
	protected void onCancelled() {
	}
}

/*
 * Runs in the background and reconciles the cache service's per-item records with the playlist and
 * player state. For each playlist item that has a record, it clears the cached flag unless
 * keep-cache is on and the item is marked to keep. With a playback service present, it also
 * dequeues remote downloadable items under auto-remove, stops stale playing states and sets the
 * current item's state from the live player. The Boolean result reports a change, and
 * onPostExecute then refreshes the list.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask37 extends AsyncTask<Object, Object, Object> {
	/**
	 * Not set by the constructor, so the caller must assign it before execute.
	 */
	Audio52104 activity;

	@Override
	protected final Object doInBackground(Object[] params) {
		boolean dataChanged = false;
		if ((activity.playlist != null) && (activity.cacheService != null)) {
			final boolean keepCache = PlaybackPrefs.isKeepCacheEnabled();
			final boolean autoRemove = PlaybackPrefs.isAutoRemoveEnabled();
			if (activity.audioService != null) {
				// Only when the service holds this same playlist is its current item meaningful;
				// otherwise items are compared against an empty item.
				final boolean playlistLoaded = activity.playlist
						.isSamePlaylist(activity.audioService.getPlaylist());
				final AudioItem currentItem = playlistLoaded ? activity.audioService
						.getCurrentItem() : AudioItem.empty();
				final int count = activity.playlist.getCount();

				// isCancelled is checked on each pass, so a cancel stops the loop between items.
				for (int i = 0; (i < count) && (!isCancelled()); ++i) {
					final AudioItem item = activity.playlist.getItem(i);
					if (item != null) {
						final String itemKey = item.getKey();
						final boolean sameItem = item.isSameItem(currentItem);
						if (activity.cacheService.contains(itemKey)) {
							final CacheItem cacheItem = activity.cacheService
									.getItem(itemKey);
							if (cacheItem.isCached()) {
								// Example: with keepCache false every cached flag is cleared; with
								// keepCache true only items not marked to keep are cleared.
								final boolean keep = keepCache
										&& Audio52104.isKeepCached(activity, itemKey);
								if (!keep) {
									activity.cacheService.setCached(itemKey, false);
									dataChanged = true;
								}
							}

							final CacheState state = cacheItem.getState();
							// Auto-remove dequeues only downloadable, non-local items, and does so
							// without setting dataChanged.
							if (autoRemove && (state == CacheState.QUEUED)) {
								if (item.isDownloadable() && !item.getSource().isLocal()) {
									activity.cacheService
											.setQueued(item.getKey(), false, false);
								}
							}
							else if (((state == CacheState.PLAYING) || (state == CacheState.STREAMING))
									&& (!playlistLoaded || !sameItem)) {
								// A PLAYING or STREAMING record is stopped unless it is the item
								// the loaded service is currently on.
								activity.cacheService.setState(itemKey, CacheState.STOPPED);
								dataChanged = true;
							}
						}

						// This runs even for items with no cache record; a service that is neither
						// playing nor paused leaves the state untouched.
						if (playlistLoaded && sameItem) {
							if (activity.audioService.isPlaying()) {
								if (activity.audioService.isStreaming()) {
									activity.cacheService.setState(itemKey,
											CacheState.STREAMING);
									dataChanged = true;
								}
								else {
									activity.cacheService.setState(itemKey,
											CacheState.PLAYING);
									dataChanged = true;
								}
							}
							else if (activity.audioService.isPaused()) {
								activity.cacheService.setState(itemKey, CacheState.PAUSED);
								dataChanged = true;
							}
						}
					}
				}
			}
			else {
				// Without a playback service, only the cached flags are reconciled.
				final int count = activity.playlist.getCount();
				for (int i = 0; (i < count) && (!isCancelled()); ++i) {
					final AudioItem item = activity.playlist.getItem(i);
					if (item != null) {
						final String itemKey = item.getKey();
						if (activity.cacheService.contains(itemKey)) {
							final CacheItem cacheItem = activity.cacheService
									.getItem(itemKey);
							if (cacheItem.isCached()) {
								final boolean keep = keepCache
										&& Audio52104.isKeepCached(activity, itemKey);
								if (!keep) {
									activity.cacheService.setCached(itemKey, false);
									dataChanged = true;
								}
							}
						}
					}
				}
			}
		}
		else if (activity.playlist != null) {
			final AudioCacheService cacheService = activity.cacheService;
		}
		return new Boolean(dataChanged);
	}

	@Override
	protected final void onCancelled() {
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean dataChanged = (Boolean) result;
		// The adapter is refreshed only if the task was not cancelled and something changed.
		if (!isCancelled() && dataChanged) {
			final BaseAdapter adapter = (BaseAdapter) activity
					.getListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}

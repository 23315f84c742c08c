/*
 * Makes a background pass over the activity's playlist that brings each cache entry into line with
 * the cache preferences and the playback service. doInBackground expires downloaded files, starts
 * queued downloads in queue mode, and sets the PLAYING, STREAMING, PAUSED or STOPPED state from
 * the service's current item. It returns a Boolean, which onPostExecute reads on the UI thread to
 * decide whether to refresh the list. The activity field has no constructor and must be assigned
 * before execute, because doInBackground dereferences it at once.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Task used to refresh cache details
final class LiveCacheRefreshTask extends AsyncTask {
	// Owning activity
	Audio52324 activity;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Object doInBackground(final Object[] params) {
		boolean update = false;
		// Without a playlist or a cache service, nothing is touched and the result is false.
		if ((activity.playlist != null) && (activity.cacheService != null)) {
			// Expire unwanted cache files
			final boolean persist = PlaybackPrefs.isPersistCache();
			final boolean queue = PlaybackPrefs.isQueueMode();

			if (activity.playbackService != null) {
				// Mark all playing, paused and streaming items
				final boolean sameList = activity.playlist
						.isSamePlaylist(activity.playbackService.getPlaylist());
				// When the service holds a different playlist, the empty item is compared instead,
				// so no entry counts as the current item.
				final AudioItem nowPlaying = sameList ? activity.playbackService
						.getCurrentItem() : AudioItem.empty();
				final int size = activity.playlist.size();
				// isCancelled is checked on each iteration, so cancel stops the loop partway
				// through; changes made before that point stay in place.
				for (int index = 0; (index < size) && !isCancelled(); index++) {
					final AudioItem item = activity.playlist.get(index);
					if (item != null) {
						final String key = item.getKey();
						final boolean sameItem = item.isSameAs(nowPlaying);

						if (activity.cacheService.isTracked(key)) {
							final CacheItem cacheItem = activity.cacheService
									.getItem(key);
							// A downloaded file is kept only when persistence is on and the
							// activity keeps that key; with persist false, every downloaded
							// tracked item is marked unavailable.
							if (cacheItem.isDownloaded()
									&& (!persist || !activity
											.isKeptCached(key))) {
								activity.cacheService.setAvailable(key, false);
								update = true;
							}
							final CacheState state = cacheItem.getState();
							// A QUEUED item in queue mode skips the stale-state check; a download
							// starts only for a downloadable source that is not a stream.
							if (queue && (state == CacheState.QUEUED)) {
								if (item.canDownload()
										&& !item.getSource().isStream()) {
									activity.cacheService.download(item.getKey(), false, false);
								}
							} else if (((state == CacheState.PLAYING) || (state == CacheState.STREAMING))
									&& (!sameList || !sameItem)) {
								// A PLAYING or STREAMING mark on an item that is no longer the
								// service's current one is reset to STOPPED.
								activity.cacheService.setStatus(key,
										CacheState.STOPPED);
								update = true;
							}
						}

						// The current item gets its state even when the cache does not track it;
						// streaming takes precedence over playing, and when the service is neither
						// playing nor paused no state is set.
						if (sameList && sameItem) {
							if (activity.playbackService.isPlaying()) {
								if (activity.playbackService.isStreaming()) {
									activity.cacheService.setStatus(key,
											CacheState.STREAMING);
									update = true;
								} else {
									activity.cacheService.setStatus(key,
											CacheState.PLAYING);
									update = true;
								}
							} else if (activity.playbackService.isPaused()) {
								activity.cacheService.setStatus(key,
										CacheState.PAUSED);
								update = true;
							}
						}
					}
				}
			} else {
				// Without a playback service only the expiry step runs, so no play state is marked
				// or cleared.
				final int size = activity.playlist.size();
				for (int index = 0; (index < size) && !isCancelled(); index++) {
					final AudioItem item = activity.playlist.get(index);
					if (item != null) {
						final String key = item.getKey();
						if (activity.cacheService.isTracked(key)) {
							final CacheItem cacheItem = activity.cacheService
									.getItem(key);
							if (cacheItem.isDownloaded()
									&& (!persist || !activity
											.isKeptCached(key))) {
								activity.cacheService.setAvailable(key, false);
								update = true;
							}
						}
					}
				}
			}
		}
		return new Boolean(update);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onCancelled()
	 */
	@Override
	protected void onCancelled() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(final Object result) {
		final Boolean update = (Boolean) result;
		// A cancelled task skips the refresh, and the adapter is notified only when some cache
		// state changed.
		if (!isCancelled()) {
			if (update.booleanValue()) {
				// Update UI
				final BaseAdapter adapter = (BaseAdapter) activity
						.getListAdapter();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}

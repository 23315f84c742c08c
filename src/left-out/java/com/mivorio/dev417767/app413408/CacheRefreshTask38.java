/*
 * A background pass over the activity's playlist that brings cache entries in line with playback.
 * It unlocks entries that are no longer kept, requests queued ones again, stops stale playing or
 * streaming marks and marks the current item. The loops stop early once the task is cancelled. The
 * adapter is refreshed only if some entry changed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask38 extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Must be set by the caller before execute; it is never assigned here.
	 */
	Audio52079 activity;

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean update = false;
		if (activity.playlist != null && activity.cacheService != null) {
			final boolean purgeWhitelist = PlaybackPrefs.isWhitelistPurgeEnabled();
			final boolean updateQueue = PlaybackPrefs.isQueueUpdateEnabled();

			if (activity.audioService != null) {
				boolean playlistMatches = activity.playlist.matches(activity.audioService.getPlaylist());
				// When the service holds a different playlist, items are compared against
				// AudioItem.empty() instead of the service's current item.
				final AudioItem currentItem = playlistMatches ? activity
						.audioService.getCurrentItem() : AudioItem.empty();
				final int queueSize = activity.playlist.getItemCount();
				for (int i = 0; i < queueSize && !this.isCancelled(); i++) {
					final AudioItem item = activity.playlist.getItem(i);
					if (item != null) {
						final String url = item.getUrl();
						final boolean mustBeCached = item.isSameAs(currentItem);
						if (activity.cacheService.contains(url)) {
							final CacheItem cacheItem = activity.cacheService
									.getItem(url);
							// A locked entry stays locked only when whitelist purging is on and
							// shouldKeepLocked accepts its url; with purging off, every locked
							// entry is unlocked.
							if (cacheItem.isLocked()
									&& !(purgeWhitelist && activity.shouldKeepLocked(url))) {
								// Unlock.
								activity.cacheService.setLocked(url, false);
								update = true;
							}
							final CacheState state = cacheItem.getState();
							// With queue updating on, queued entries are requested again, but only
							// for cacheable items whose location is not local.
							if (updateQueue && state == CacheState.QUEUED) {
								if (item.isCacheable() && !item.getLocation().isLocal()) {
									activity.cacheService.requestCache(item.getUrl(), false,
											false);
								}
							} else if (state == CacheState.PLAYING
									|| state == CacheState.STREAMING) {
								// A playing or streaming mark is set to STOPPED unless this item
								// is the current item of the playlist the service holds.
								if (!playlistMatches || !mustBeCached) {
									activity.cacheService.setState(url, CacheState.STOPPED);
									update = true;
								}
							}
						}
						// For the current item of a matching playlist the mark follows the
						// service: STREAMING or PLAYING while it plays, PAUSED while it is paused,
						// and otherwise unchanged. This runs even when the url is not yet in the
						// cache.
						if (playlistMatches && mustBeCached) {
							if (activity.audioService.isPlaying()) {
								if (activity.audioService.isStreaming()) {
									activity.cacheService
											.setState(url, CacheState.STREAMING);
									update = true;
								} else {
									activity.cacheService.setState(url, CacheState.PLAYING);
									update = true;
								}
							} else if (activity.audioService.isPaused()) {
								activity.cacheService.setState(url, CacheState.PAUSED);
								update = true;
							}
						}
					}
				}
			} else {
				// With no audio service, only the unlock pass runs and play states are left alone.
				final int queueSize = activity.playlist.getItemCount();
				for (int i = 0; i < queueSize && !this.isCancelled(); i++) {
					final AudioItem item = activity.playlist.getItem(i);
					if (item != null) {
						final String url = item.getUrl();
						if (activity.cacheService.contains(url)) {
							final boolean keepLocked = activity.cacheService.getItem(url)
									.isLocked();
							if (keepLocked
									&& !(purgeWhitelist && activity.shouldKeepLocked(url))) {
								// Unlock.
								activity.cacheService.setLocked(url, false);
								update = true;
							}
						}
					}
				}
			}
		} else if (activity.playlist == null) {
			// No queue, no update.
		} else {
			// No cache service.
		}
		return new Boolean(update);
	}

	@Override
	protected void onCancelled() {
		// Do nothing. Drop the update.
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// A cancelled run drops its result; the adapter is notified only when at least one entry
		// changed.
		if (!this.isCancelled() && result.booleanValue()) {
			BaseAdapter adapter = (BaseAdapter) activity
					.getListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}

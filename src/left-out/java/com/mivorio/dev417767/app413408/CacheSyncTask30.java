/*
 * Runs a background pass that reconciles each playlist entry's cache record with whether its cache
 * file is present and with the playback service's state, returning whether any record changed.
 * With a playback service it also stops stale playing or streaming records, starts caching queued
 * remote items, and marks the current item streaming, playing or paused. Without one it only
 * clears cached flags. The owner field must be set before execute, since doInBackground reads it
 * unchecked.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask30 extends AsyncTask {
	Audio57237 owner;
	@Override
 protected final Object doInBackground(Object[] args) {
		boolean modified = false;
		if (owner.playlist != null && owner.cacheService != null) {
			boolean allowReplace = PlaybackPrefs.isReplaceAllowed();
			boolean allStreams = PlaybackPrefs.isAllStreamsEnabled();
			if (owner.playbackService != null) {
				boolean currList = owner.playlist.isSameList(owner.playbackService.getPlaylist());
				// When the service holds a different list, a none item is compared instead, and
				// the checks below also require currList, so no entry is treated as current.
				AudioItem currVoice = currList ? owner.playbackService.getCurrentItem() : AudioItem.none();
				int i = 0; int count = owner.playlist.size();
				do {
					// Cancellation is checked before each entry, so a cancelled pass stops partway
					// with what it has changed so far.
					if (isCancelled() || i >= count) break;
					AudioItem listItem = owner.playlist.get(i); i++;
					// Null entries are skipped. i was already advanced, so the loop cannot stall.
					if (listItem == null) continue;
					String cacheKey = listItem.getCacheKey();
					boolean currItem = listItem.isSameItem(currVoice);
					if (owner.cacheService.contains(cacheKey)) {
						CacheItem cacheItem = owner.cacheService.getItem(cacheKey);
						// The cached flag is cleared unless replacement is allowed and the file
						// exists, so with allowReplace false every cached record is cleared. With
						// allowReplace true and the file missing, the record is cleared too.
						if (cacheItem.isCached() && (allowReplace && Audio57237.isCacheFilePresent(owner, cacheKey)) == false) {
							owner.cacheService.setCached(cacheKey, false);
							modified = true;
						}
						CacheState state = cacheItem.getState();
						// Queued entries start caching only when all-streams is on and the item is
						// remote with a non-local source. This does not set modified.
						if (allStreams && state == CacheState.QUEUED) {
							if (listItem.isRemote() && !listItem.getSource().isLocal()) {
								owner.cacheService.startCaching(listItem.getCacheKey(), false, false);
							}
						} else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
							// A playing or streaming record is stopped unless it is the current
							// item of the service's own list.
							if (currList == false || currItem == false) {
								owner.cacheService.setState(cacheKey, CacheState.STOPPED);
								modified = true;
							}
						}
					}
					// The current item's state follows the service even when the entry had no
					// cache record. A service that is neither playing nor paused leaves the state
					// unchanged.
					if (currList && currItem) {
						if (owner.playbackService.isPlaying()) {
							if (owner.playbackService.isStreaming()) { owner.cacheService.setState(cacheKey, CacheState.STREAMING); modified = true; }
							else { owner.cacheService.setState(cacheKey, CacheState.PLAYING); modified = true; }
						} else if (owner.playbackService.isPaused()) {
							owner.cacheService.setState(cacheKey, CacheState.PAUSED); modified = true;
						}
					}
				} while (true);
			} else {
				// Without a playback service, only the cached-flag rule applies and states are
				// left alone.
				int i = 0; int count = owner.playlist.size();
				do {
					if (isCancelled() || i >= count) break;
					AudioItem listItem = owner.playlist.get(i); i++;
					if (listItem == null) continue;
					String cacheKey = listItem.getCacheKey();
					if (owner.cacheService.contains(cacheKey)) {
						CacheItem cacheItem = owner.cacheService.getItem(cacheKey);
						if (cacheItem.isCached() && (allowReplace && Audio57237.isCacheFilePresent(owner, cacheKey)) == false) {
							owner.cacheService.setCached(cacheKey, false); modified = true;
						}
					}
				} while (true);
			}
		}
 		// The result is boxed for the raw AsyncTask, and onPostExecute casts it back.
 		return new Boolean(modified);
	}

	@Override
	protected final void onCancelled() { }

	@Override
	protected final void onPostExecute(Object result) {
		Boolean modified = (Boolean) result;
		// The adapter redraws only after a pass that changed something and was not cancelled.
		if (!isCancelled() && modified) {
			BaseAdapter adapter = (BaseAdapter) owner.getListAdapter();
			if (adapter != null) adapter.notifyDataSetChanged();
		}
	}
}

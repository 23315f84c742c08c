/*
 * Runs in the background to bring the cache entries for the player's playlist in line with
 * playback. Offline flags are cleared unless preferences keep them, and stale PLAYING or STREAMING
 * states are reset to STOPPED. The current item then gets its live state from the audio service;
 * with no audio service, only the offline pass runs. The returned Boolean tells onPostExecute
 * whether to redraw the list. The player field is not set by any constructor, so it must be
 * assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlayerPlaybackStateTask extends AsyncTask<Object, Void, Object> {
	Audio52315 player;

	@Override
	protected final Object doInBackground(Object[] arg0) {
		boolean bCacheUpdated = false;
		// With no playlist or no cache service there is nothing to reconcile, so the task reports
		// no change.
		if ((player.playlist == null) || (player.cacheService == null))
		{
			return new Boolean(bCacheUpdated);
		}
		boolean bKeepOffline = PlaybackPrefs.keepOffline();
		boolean bKeepQueued = PlaybackPrefs.keepQueued();
		// Manage the state of the item currently playing or paused.
		if (player.audioService != null) {
			// A current item exists only when the service is playing this same playlist; otherwise
			// each item is compared against AudioItem.empty().
			boolean bIsPlaylist = player.playlist.isSame(player.audioService.getPlaylist());
			AudioItem currentItem;
			if (bIsPlaylist)
				currentItem = player.audioService.getCurrentItem();
			else
				currentItem = AudioItem.empty();
			int nItemCount = player.playlist.size();
			for (int i = 0; i < nItemCount; i++) {
				if (isCancelled())
					break;
				AudioItem item = player.playlist.getItem(i);
				if (item == null)
					continue;
				String sKey = item.getKey();
				boolean bIsCurrent = item.isSame(currentItem);
				boolean bMarkForDelete = true;
				// Verify state of cached item.
				if (player.cacheService.hasItem(sKey)) {
					CacheItem cacheItem = player.cacheService.getItem(sKey);
					if (cacheItem.isOffline()) {
						bMarkForDelete = true;
						if (bKeepOffline)
							bMarkForDelete = !Audio52315.isKeptOffline(player, sKey);
						if (bMarkForDelete) {
							player.cacheService.setOffline(sKey, false);
							bCacheUpdated = true;
						}
					}
					// Verify proper state on current cache item.
					CacheState state = cacheItem.getState();
					// A queued entry whose expiry is no longer active is removed, and this removal
					// does not set bCacheUpdated.
					if (bKeepQueued && state == CacheState.QUEUED) {
						if (item.hasExpiry()) {
							if (!item.getExpiry().isActive()) {
								player.cacheService.removeItem(item.getKey(), false, false);
							}
						}
					} else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
						// A PLAYING or STREAMING state on any item other than the current one is
						// stale and is reset to STOPPED.
						if (!bIsPlaylist || !bIsCurrent) {
							player.cacheService.setState(sKey, CacheState.STOPPED);
							bCacheUpdated = true;
						}
					}
				}
				// This runs whether or not the key was in the cache. Streaming takes precedence
				// over playing, and when the service is neither playing nor paused the state is
				// left as it is.
				if (bIsPlaylist && bIsCurrent) {
					if (player.audioService.isPlaying()) {
						if (player.audioService.isStreaming()) {
							player.cacheService.setState(sKey, CacheState.STREAMING);
							bCacheUpdated = true;
						} else {
							player.cacheService.setState(sKey, CacheState.PLAYING);
							bCacheUpdated = true;
						}
					} else if (player.audioService.isPaused()) {
						player.cacheService.setState(sKey, CacheState.PAUSED);
						bCacheUpdated = true;
					}
				}
			}
		} else {
			// No audio service, just clean up offline items
			int nItemCount = player.playlist.size();
			for (int i = 0; i < nItemCount; i++) {
				if (isCancelled())
					break;
				AudioItem item = player.playlist.getItem(i);
				if (item == null)
					continue;
				String sKey = item.getKey();
				// Verify state of cached item.
				if (player.cacheService.hasItem(sKey)) {
					CacheItem cacheItem = player.cacheService.getItem(sKey);
					if (cacheItem.isOffline()) {
						boolean bMarkForDelete = true;
						if (bKeepOffline)
							bMarkForDelete = !Audio52315.isKeptOffline(player, sKey);
						if (bMarkForDelete) {
							player.cacheService.setOffline(sKey, false);
							bCacheUpdated = true;
						}
					}
				}
			}
		}
		return new Boolean(bCacheUpdated);
	}

	@Override
	protected final void onCancelled() {
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean bCacheUpdated = (Boolean)result;
		// The adapter is redrawn only when the task ran to completion and at least one cache state
		// changed.
		if (!isCancelled() && bCacheUpdated) {
			BaseAdapter adapter = (BaseAdapter)player.getListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Brings the cache service's records for each playlist entry, keyed by URI, in line with storage
 * and player state on a background thread, then notifies the list adapter if anything changed.
 * With a player bound it clears availability that storage cannot back, downloads queued items when
 * storage is writable, stops items no longer playing, and stamps the active item as streaming,
 * playing or paused. Without a player only availability is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTaskB extends AsyncTask {
	/**
	 * Must be assigned before execute; a null playlist or cache service makes the task return
	 * false.
	 */
	Audio52327 owner;

	@Override
	protected final Object doInBackground(Object[] params) {
		if ((owner.playlist == null) || (owner.audioCacheService == null)) {
			return new Boolean(false);
		}
		boolean storageReadable = PodcastPreferences.isStorageReadable();
		boolean storageWritable = PodcastPreferences.isStorageWritable();
		boolean changed = false;

		if (owner.audioService != null) {
			// have live player: reconcile each item's cache state with whether it is currently playing
			Playlist serviceList = owner.audioService.getPlaylist();
			// Only when the player holds this same playlist is any item treated as active.
			boolean driving = owner.playlist.isSamePlaylist(serviceList);
			AudioItem playingItem = driving ? owner.audioService.getCurrentItem() : AudioItem.empty();
			int count = owner.playlist.size();
			for (int i = 0; (i < count) && !isCancelled(); i++) {
				AudioItem item = owner.playlist.getItem(i);
				if (item == null) {
					continue;
				}
				String id = item.getUri();
				boolean isActive = AudioItem.isSameTrack(item, playingItem);
				if (owner.audioCacheService.isTracked(id)) {
					CacheItem cacheItem = owner.audioCacheService.getItem(id);
					if (cacheItem.isCached()) {
						// An available item keeps its flag only when storage is readable and the item
						// is cached on disk; every other case clears it.
						if (!storageReadable || !owner.isTrackCached(id)) {
							owner.audioCacheService.setAvailable(id, false);
							changed = true;
						}
					}
					CacheState state = cacheItem.getState();
					// A queued item downloads only if it is cacheable and not a live stream, so a
					// live stream stays queued.
					if (storageWritable && (state == CacheState.QUEUED)) {
						if (item.isCacheable() && !item.getTrackType().isLiveStream()) {
							owner.audioCacheService.download(item.getUri(), false, false);
						}
					} else if ((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) {
						// When the player plays another playlist, every playing or streaming item
						// is stopped, because none of them can be active.
						if (!driving || !isActive) {
							owner.audioCacheService.setStatus(id, CacheState.STOPPED);
							changed = true;
						}
					}
				}
				if (driving && isActive) {
					if (owner.audioService.isPlaying()) {
						if (owner.audioService.isStreaming()) {
							owner.audioCacheService.setStatus(id, CacheState.STREAMING);
							changed = true;
						} else {
							owner.audioCacheService.setStatus(id, CacheState.PLAYING);
							changed = true;
						}
					} else if (owner.audioService.isPaused()) {
						owner.audioCacheService.setStatus(id, CacheState.PAUSED);
						changed = true;
					}
				}
			}
		} else {
			// no player: only clear the availability flag of cached items
			int count = owner.playlist.size();
			for (int i = 0; (i < count) && !isCancelled(); i++) {
				AudioItem item = owner.playlist.getItem(i);
				if (item == null) {
					continue;
				}
				String id = item.getUri();
				if (owner.audioCacheService.isTracked(id)) {
					CacheItem cacheItem = owner.audioCacheService.getItem(id);
					if (cacheItem.isCached() && (!storageReadable || !owner.isTrackCached(id))) {
						owner.audioCacheService.setAvailable(id, false);
						changed = true;
					}
				}
			}
		}
		return new Boolean(changed);
	}

	@Override
	protected final void onCancelled() {
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean changed = (Boolean) result;
		// A cancelled run or a run with no change skips notifyDataSetChanged, which avoids
		// redrawing the list for nothing.
		if (isCancelled() || (!changed.booleanValue())) {
			return;
		}
		BaseAdapter adapter = (BaseAdapter) owner.getListAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}

/*
 * Runs in the background to bring the cache entry of each non-null playlist item in line with
 * storage and with the playback service's state, and returns whether any entry changed. On the UI
 * thread, a true result makes the list adapter redraw. The activity field is not set by the
 * constructor, so it must be assigned before execute, because doInBackground dereferences it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask29 extends AsyncTask<Object, Void, Boolean> {
	Audio52398 activity;

	CacheRefreshTask29() {
	}

	// Brings the cache entries in line with the playlist and the current playback state.
	protected final Boolean doInBackground(Object params[]) {
		boolean changed = false;
		// Without a playlist or a cache service nothing is checked, and false is returned.
		if (activity.playlist == null || activity.audioCacheService == null)
			return Boolean.valueOf(changed);

		boolean storageReadable = PodcastPreferences.isStorageReadable();
		boolean storageWritable = PodcastPreferences.isStorageWritable();

		if (activity.audioService != null) {
			// The service's current item counts only when the service plays this same playlist, so
			// a track from another playlist never marks an entry here.
			boolean samePlaylist = activity.playlist.isSamePlaylist(activity.audioService
					.getPlaylist());
			AudioItem currentItem = samePlaylist ? activity.audioService.getCurrentItem()
					: AudioItem.empty();
			int count = activity.playlist.size();
			// Cancellation is checked before each item; changes made to earlier items stay in
			// place.
			for (int i = 0; i < count && !isCancelled(); i++) {
				AudioItem item = activity.playlist.getItem(i);
				if (item == null)
					continue;
				String uri = item.getUri();

				boolean isCurrent = AudioItem.isSameTrack(item, currentItem);
				if (activity.audioCacheService.isTracked(uri)) {
					CacheItem cacheItem = activity.audioCacheService
							.getItem(uri);

					// Complete entries are marked unavailable, unless storage is readable and the
					// entry's file exists.
					if (cacheItem.isCached()
							&& !(storageReadable && Audio52398.isCached(activity, uri))) {
						activity.audioCacheService.setAvailable(uri, false);
						changed = true;
					}
					CacheState state = cacheItem.getState();
					if (storageWritable && state == CacheState.QUEUED) {
						// Queued remote items whose source is not ready start downloading while
						// storage is writable.
						if (item.isCacheable()
								&& !item.getTrackType().isLiveStream())
							activity.audioCacheService.download(item.getUri(), false, false);
					} else if ((state == CacheState.PLAYING || state == CacheState.STREAMING)
							&& (!samePlaylist || !isCurrent)) {
						// Example: when track B becomes current, track A's PLAYING entry is set to
						// STOPPED here, and B gets its status below.
						activity.audioCacheService.setStatus(uri,
								CacheState.STOPPED);
						changed = true;
					}
				}
				// This runs whether or not the item is tracked. A playing service sets STREAMING
				// or PLAYING, and a paused one sets PAUSED; any other service state leaves the
				// status as it was.
				if (samePlaylist && isCurrent) {
					if (activity.audioService.isPlaying()) {
						if (activity.audioService.isStreaming()) {
							activity.audioCacheService.setStatus(uri,
									CacheState.STREAMING);
							changed = true;
						} else {
							activity.audioCacheService.setStatus(uri,
									CacheState.PLAYING);
							changed = true;
						}
					} else if (activity.audioService.isPaused()) {
						activity.audioCacheService.setStatus(uri,
								CacheState.PAUSED);
						changed = true;
					}
				}
			}

		} else {

			// With no playback service, only complete entries whose file can't be confirmed are
			// marked unavailable, and no statuses change.
			int count = activity.playlist.size();
			for (int i = 0; i < count && !isCancelled(); i++) {
				AudioItem item = activity.playlist.getItem(i);
				if (item == null)
					continue;
				String uri = item.getUri();
				if (activity.audioCacheService.isTracked(uri)
						&& activity.audioCacheService.getItem(uri).isCached()
						&& !(storageReadable && Audio52398.isCached(activity, uri))) {

					activity.audioCacheService.setAvailable(uri, false);
					changed = true;

				}
			}

		}

		return Boolean.valueOf(changed);
	}

	protected final void onCancelled() {
	}

	protected final void onPostExecute(Boolean result) {
		// A cancelled run or an unchanged cache leaves the list as it is; doInBackground never
		// returns null, so unboxing is safe here.
		if (!isCancelled() && result.booleanValue()) {
			BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

}

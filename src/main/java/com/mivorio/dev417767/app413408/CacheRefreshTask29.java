package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background task that syncs cache entries with the playlist and the playback state; returns true
 * if anything changed.
 */
final class CacheRefreshTask29 extends AsyncTask<Object, Void, Boolean> {
	Audio52398 activity;

	CacheRefreshTask29() {
	}

	// Brings the cache entries in line with the playlist and the current playback state.
	protected final Boolean doInBackground(Object aobj[]) {
		boolean flag = false;
		// With no playlist or cache service there is nothing to sync, so it reports no change.
		if (activity.playlist == null || activity.audioCacheService == null)
			return Boolean.valueOf(flag);

		boolean keepAvailable = PodcastPreferences.isStorageReadable();
		boolean cachingEnabled = PodcastPreferences.isStorageWritable();

		if (activity.audioService != null) {
			boolean samePlaylist = activity.playlist.isSamePlaylist(activity.audioService
					.getPlaylist());
			// When the service holds another playlist, an empty item matches no entry, so none
			// counts as current.
			AudioItem audioitem5 = samePlaylist ? activity.audioService.getCurrentItem()
					: AudioItem.empty();
			int i1 = activity.playlist.size();
			// Checks cancellation on each item so a cancel stops the loop early.
			for (int j1 = 0; j1 < i1 && !isCancelled(); j1++) {
				AudioItem audioitem6 = activity.playlist.getItem(j1);
				if (audioitem6 == null)
					continue;
				String s2 = audioitem6.getUri();

				boolean flag16 = AudioItem.isSameTrack(audioitem6, audioitem5);
				if (activity.audioCacheService.isTracked(s2)) {
					CacheItem cacheitem = activity.audioCacheService
							.getItem(s2);

					// Complete entries are marked unavailable, unless keepAvailable is set and the
					// entry is the current track.
					if (cacheitem.isCached()
							&& !(keepAvailable && Audio52398.isCached(activity, s2))) {
						activity.audioCacheService.setAvailable(s2, false);
						flag = true;
					}
					CacheState cachestate1 = cacheitem.getState();
					if (cachingEnabled && cachestate1 == CacheState.QUEUED) {
						// Queued remote items whose source is not ready start downloading while
						// caching is enabled.
						if (audioitem6.isCacheable()
								&& !audioitem6.getTrackType().isLiveStream())
							activity.audioCacheService.download(audioitem6.getUri(), false, false);
					} else if ((cachestate1 == CacheState.PLAYING || cachestate1 == CacheState.STREAMING)
							&& (!samePlaylist || !flag16)) {
						activity.audioCacheService.setStatus(s2,
								CacheState.STOPPED);
						flag = true;
					}
				}
				// The current item's status follows the service: STREAMING or PLAYING while
				// playing, PAUSED when paused.
				if (samePlaylist && flag16) {
					boolean flag14 = activity.audioService.isPlaying();
					if (flag14) {
						boolean flag15 = activity.audioService.isStreaming();
						if (flag15) {
							activity.audioCacheService.setStatus(s2,
									CacheState.STREAMING);
							flag = true;
						} else {
							activity.audioCacheService.setStatus(s2,
									CacheState.PLAYING);
							flag = true;
						}
					} else if (activity.audioService.isPaused()) {
						activity.audioCacheService.setStatus(s2,
								CacheState.PAUSED);
						flag = true;
					}
				}
			}

		} else {

			// Without a playback service only the availability rule is applied.
			int i2 = activity.playlist.size();
			for (int j = 0; j < i2 && !isCancelled(); j++) {
				AudioItem audioitem4 = activity.playlist.getItem(j);
				if (audioitem4 == null)
					continue;
				String s = audioitem4.getUri();
				if (activity.audioCacheService.isTracked(s)
						&& activity.audioCacheService.getItem(s).isCached()
						&& !(keepAvailable && Audio52398.isCached(activity, s))) {

					activity.audioCacheService.setAvailable(s, false);
					flag = true;

				}
			}

		}

		return Boolean.valueOf(flag);
	}

	protected final void onCancelled() {
	}

	protected final void onPostExecute(Boolean boolean1) {
		// The list is refreshed only when something changed and the task was not cancelled.
		if (!isCancelled() && boolean1.booleanValue()) {
			BaseAdapter baseadapter = (BaseAdapter) activity.getListAdapter();
			if (baseadapter != null)
				baseadapter.notifyDataSetChanged();
		}
	}

}

/*
 * Reconciles each playlist entry's cache record with the playback service and the caching
 * preferences in the background, and refreshes the list only if a record changed. doInBackground
 * walks the playlist until the task is cancelled. It clears stale download flags, starts queued
 * downloads when auto-caching is on, and maps the current track's playback to a cache state. The
 * returned Boolean tells onPostExecute, on the UI thread, whether to call notifyDataSetChanged.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask43 extends AsyncTask {

	Audio52097 activity;

	protected final Object doInBackground(Object aobj[]) {
		boolean flag = false;
		if (activity.playlist != null && activity.cacheService != null) {
			boolean flag1 = PlaybackPrefs.isCachingEnabled();
			boolean flag2 = PlaybackPrefs.isAutoCacheEnabled();
			if (activity.service != null) {
				// flag3 says whether the service plays this same playlist; only then is its
				// current item used for matching, otherwise AudioItem.empty() is compared instead.
				boolean flag3 = activity.playlist.isSameAs(activity.service.getPlaylist());
				AudioItem audioitem;
				if (flag3)
					audioitem = activity.service.getCurrentItem();
				else
					audioitem = AudioItem.empty();
				int i = activity.playlist.size();
				int j = 0;
				while (j < i && !isCancelled()) {
					AudioItem audioitem1 = activity.playlist.getItem(j);
					if (audioitem1 != null) {
						String s = audioitem1.getKey();
						boolean flag4 = audioitem1.matches(audioitem);
						if (activity.cacheService.contains(s)) {
							CacheItem cacheitem = activity.cacheService.get(s);
							// A download flag survives only while caching is enabled and the
							// activity reports the track active.
							if (cacheitem.isDownloading() && !(flag1
									&& activity.isTrackActive(s))) {
								activity.cacheService.setDownloading(s, false);
								flag = true;
							}
							com.mivorio.dev417767.app413408.CacheState cachestate = cacheitem
									.getState();
							if (flag2
									&& cachestate == CacheState.QUEUED) {
								if (audioitem1.isDownloadable())
									if (!audioitem1.getCacheInfo().isComplete())
										activity.cacheService.startDownload(
												audioitem1.getKey(), false,
												false);
							} else if ((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!flag3 || !flag4)) {
								activity.cacheService.setState(s,
										CacheState.STOPPED);
								flag = true;
							}
						}
						// The current track's state follows the service: STREAMING or PLAYING
						// while playing, PAUSED when paused, and unchanged otherwise.
						if (flag3 && flag4)
							if (activity.service.isPlaying()) {
								if (activity.service.isStreaming()) {
									activity.cacheService.setState(s,
											 CacheState.STREAMING);
									flag = true;
								} else {
									activity.cacheService.setState(s, CacheState.PLAYING);
									flag = true;
								}
							} else if (activity.service.isPaused()) {
								activity.cacheService.setState(s, CacheState.PAUSED);
								flag = true;
							}
					}
					j++;
				}
			} else {
				// With no playback service bound, only stale download flags are cleared; playback
				// states are left as they are.
				int k = activity.playlist.size();
				for (int l = 0; l < k && !isCancelled(); l++) {
					AudioItem audioitem2 = activity.playlist.getItem(l);
					if (audioitem2 != null) {
						String s1 = audioitem2.getKey();
						if (activity.cacheService.contains(s1)
								&& activity.cacheService.get(s1)
										.isDownloading()
								&& (!flag1 || !activity
										.isTrackActive(s1))) {
							activity.cacheService.setDownloading(s1, false);
							flag = true;
						}
					}
				}

			}
		}
		return new Boolean(flag);
	}

	protected final void onCancelled() {}

	protected final void onPostExecute(Object obj) {
		Boolean boolean1 = (Boolean) obj;
		// A task cancelled after finishing skips the refresh, and the adapter is refreshed only
		// when some record changed.
		if (!isCancelled() && boolean1) {
			BaseAdapter baseadapter = (BaseAdapter) activity.getListAdapter();
			if (baseadapter != null)
				baseadapter.notifyDataSetChanged();
		}
	}
}

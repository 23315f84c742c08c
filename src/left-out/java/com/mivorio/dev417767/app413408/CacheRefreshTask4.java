/*
 * Runs off the UI thread to bring the cache service's per-item cached flags and states into line
 * with the activity's playlist and, when the playback service is bound, with what that service is
 * currently playing. doInBackground reads the two playback preferences once, then walks the
 * playlist until it finishes or the task is cancelled, and returns whether anything changed.
 * onPostExecute runs on the UI thread and refreshes the list adapter only on a change. The
 * activity field must be assigned before execute, since neither method checks it for null.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask4 extends AsyncTask {
    Audio52127 activity;

    protected final Object doInBackground(Object[] params) {
        boolean cacheListChanged = false;
        // With no playlist or no cache service, nothing is touched and the result is false, so the
        // adapter is not notified.
        if (activity.playlist == null || activity.cacheService == null) {
			cacheListChanged = false;
        } else {
            boolean cacheOnPlay = PlaybackPrefs.cacheOnPlay();
            boolean cacheQueued = PlaybackPrefs.cacheQueued();
            // Without a playback service there is no current item to compare against, so only the
            // cached flags are reconciled and states are left as they are.
            if (activity.audioService == null) {
                int playlistSize = activity.playlist.size();
                for (int i = 0; i < playlistSize && !isCancelled(); ++i) {

                    AudioItem audioItem = activity.playlist.getItem(i);
                    if (audioItem != null) {
                        String audioKey = audioItem.getUrl();
                        if (activity.cacheService.contains(audioKey)) {
                            CacheItem cacheItem = activity.cacheService.get(audioKey);
                            if (cacheItem.isCached()) {
								// A cached item keeps its flag only when cache-on-play is enabled
								// and the activity check on its URL passes; otherwise the flag is
								// cleared and a change is recorded.
								boolean keepItem = cacheOnPlay && Audio52127.access$3300(activity, audioKey);
                                if (!keepItem) {
                                    activity.cacheService.setCached(audioKey, false);
                                    cacheListChanged = true;
                                }
                            }
                        }
                    }
                }
                
            } else {

				// If the service holds a different playlist, current becomes the empty item, so no
				// entry in this playlist is treated as current.
				boolean seenCurrent = activity.playlist.matches(activity.audioService.getPlaylist());
                AudioItem current = seenCurrent ? activity.audioService.getCurrentItem() : AudioItem.empty();
                int playlistSize = activity.playlist.size();

                for (int i = 0; i < playlistSize && !isCancelled(); ++i) {

                    AudioItem audioItem = activity.playlist.getItem(i);
                    if (audioItem != null) {
                        String audioKey = audioItem.getUrl();
                        boolean currentItem = audioItem.isSameItem(current);

						if (activity.cacheService.contains(audioKey)) {
                            CacheItem cacheItem = activity.cacheService.get(audioKey);
                            if (cacheItem.isCached()) {
								boolean keepItem = cacheOnPlay && Audio52127.access$3300(activity, audioKey);
                                if (!keepItem) {
                                    activity.cacheService.setCached(audioKey, false);
                                    cacheListChanged = true;
                                }
                            }

                            CacheState cacheState = cacheItem.getState();
                            // When cacheQueued is on and the entry is QUEUED, the else branch
                            // requests caching, but only for cacheable, non-local items. In every
                            // other case, a PLAYING or STREAMING entry that is not the live
                            // current item is reset to STOPPED.
                            if (!cacheQueued || cacheState != CacheState.QUEUED) {
                                if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {
									if (!seenCurrent || !currentItem) {
                                        activity.cacheService.setState(audioKey, CacheState.STOPPED);
                                        cacheListChanged = true;
                                    }
                                }
                            } else if (audioItem.isCacheable() && !audioItem.getSource().isLocal()) {
                                activity.cacheService.requestCache(audioItem.getUrl(), false, false);
                            }
                        }

						// Runs even when the cache service did not contain the key. The current
						// entry takes its state from the service: STREAMING or PLAYING while
						// playing, PAUSED while paused, and unchanged otherwise.
						if (seenCurrent && currentItem) {
                            if (activity.audioService.isPlaying()) {
                                if (activity.audioService.isStreaming()) {
                                    activity.cacheService.setState(audioKey, CacheState.STREAMING);
                                    cacheListChanged = true;
                                } else {
                                    activity.cacheService.setState(audioKey, CacheState.PLAYING);
                                    cacheListChanged = true;
                                }
                            } else if (activity.audioService.isPaused()) {
                                activity.cacheService.setState(audioKey, CacheState.PAUSED);
                                cacheListChanged = true;
                            }
                        }
                    }
                }
            }
		} 
        return new Boolean(cacheListChanged);        
    }	

    protected final void onPostExecute(Object cacheListChanged) {
		// A cancelled task leaves the adapter alone even if it recorded changes.
		if (!isCancelled() && ((Boolean) cacheListChanged).booleanValue()) {

            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
			}
        }
    }

    protected final void onCancelled() {
    }

}

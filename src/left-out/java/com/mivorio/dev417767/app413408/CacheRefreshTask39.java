/*
 * Runs in the background to walk the activity's queue and bring the cache service's records in
 * line with the settings and with playback. For each tracked item it marks cached entries
 * unavailable unless keep-cache applies. When caching is enabled it starts downloads for QUEUED
 * items. It sets PLAYING or STREAMING entries to STOPPED unless they are the service's current
 * item, which instead gets PAUSED, STREAMING or PLAYING. The Boolean result says whether anything
 * changed, and onPostExecute refreshes the list adapter only in that case.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask39 extends AsyncTask<Object,Object,Object> {
    /**
     * The caller must set this before execute, because doInBackground dereferences it without a
     * null check.
     */
    Audio52082 activity;

    @Override
    protected final Object doInBackground(Object ... params) {
        boolean changed = false;
        if (activity.queue != null && activity.cacheService != null) {
            // Both preferences are read once, so the whole pass uses the same settings.
            boolean keepCache = PlaybackPrefs.isKeepCache();
            boolean cacheEnabled = PlaybackPrefs.isCacheEnabled();
            if (activity.audioService != null) {
                boolean sameList = activity.queue.matches(activity.audioService.getPlaylist());
                // If the service is playing a different list, current is the empty item and
                // sameList is false, so every tracked PLAYING or STREAMING entry is set to STOPPED
                // and no entry gets a live status.
                AudioItem current = sameList ? activity.audioService.getCurrentItem() : AudioItem.empty();
                int count = activity.queue.size();
                for (int i = 0; i < count; i++) {
                    // Cancellation is checked between items, and changes already made to earlier
                    // items stay.
                    if (isCancelled()) {
                        break;
                    }
                    AudioItem audioItem = activity.queue.getItem(i);
                    if (audioItem != null) {
                        String sourceId = audioItem.getId();
                        boolean sameItem = audioItem.isSameAs(current);
                        if (activity.cacheService.isTracked(sourceId)) {
                            CacheItem cacheItem = activity.cacheService.getItem(sourceId);
                            // Example: with keepCache true and shouldKeepCache true, a cached item
                            // stays available. If either is false, the item becomes unavailable
                            // and changed is set.
                            if (cacheItem.isCached() && !(keepCache && Audio52082.shouldKeepCache(activity, sourceId))) {
                                activity.cacheService.setAvailable(sourceId, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            if (cacheEnabled && state == CacheState.QUEUED) {
                                if (audioItem.isCacheable() && !audioItem.getDownloadInfo().isFinished()) {
                                    activity.cacheService.download(audioItem.getId(), false, false);
                                }
                            } else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
                                if (!sameList || !sameItem) {
                                    activity.cacheService.setStatus(sourceId, CacheState.STOPPED);
                                    changed = true;
                                }
                            }
                        }
                        // This runs whether or not the id is tracked. Playing gives STREAMING or
                        // PLAYING, and paused gives PAUSED. Neither playing nor paused leaves the
                        // status as it is.
                        if (sameList && sameItem) {
                            if (!activity.audioService.isPlaying()) {
                                if (activity.audioService.isPaused()) {
                                    activity.cacheService.setStatus(sourceId, CacheState.PAUSED);
                                    changed = true;
                                }
                            } else if (activity.audioService.isStreaming()) {
                                activity.cacheService.setStatus(sourceId, CacheState.STREAMING);
                                changed = true;
                            } else {
                                activity.cacheService.setStatus(sourceId, CacheState.PLAYING);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // With no audio service, only the availability check runs and no status is
                // touched.
                int count = activity.queue.size();
                for (int i = 0; i < count; i++) {
                    if (isCancelled()) {
                        break;
                    }
                    AudioItem audioItem = activity.queue.getItem(i);
                    if (audioItem != null) {
                        String sourceId = audioItem.getId();
                        if (activity.cacheService.isTracked(sourceId)) {
                            CacheItem cacheItem = activity.cacheService.getItem(sourceId);
                            if (cacheItem.isCached() && !(keepCache && Audio52082.shouldKeepCache(activity, sourceId))) {
                                activity.cacheService.setAvailable(sourceId, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        } else {
            if (activity.queue != null) {
                AudioCacheService service = activity.cacheService;
            }
            // With no queue or no cache service, the task reports no change.
            changed = false;
        }
        // The result is boxed to fit AsyncTask's Object result type, and onPostExecute casts it
        // back.
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean)result;
        // A task cancelled after its work has finished skips the refresh, and the adapter is
        // redrawn only when some record changed.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Runs on a worker thread to bring the cache service's records for Audio52137's playlist in line
 * with current settings and playback, then refreshes the list if needed. Each item's cached flag
 * is cleared unless caching is enabled and the URL is protected. With an audio service connected,
 * the task also unqueues cacheable remote items, stops entries that are no longer playing and
 * records the current track's live state. The Boolean result reaches onPostExecute on the UI
 * thread, which notifies the adapter only when it is true and the task was not cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlayerCacheSyncTask extends AsyncTask {
    /**
     * No constructor sets this, so the caller must assign it before execute. doInBackground reads
     * its playlist, cacheService and audioService off the UI thread.
     */
    Audio52137 activity;

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Every return path of doInBackground yields a non-null Boolean, so unboxing here cannot
        // meet null.
        Boolean changed = (Boolean) result;
        if (!isCancelled() && changed.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Without both a playlist and a cache service there is nothing to reconcile, so the task
        // reports no change and the list stays as it is.
        if ((activity.playlist == null) || (activity.cacheService == null)) {
            if (activity.playlist != null) {
                AudioCacheService svccache = activity.cacheService;
            }
            return new Boolean(false);
        }

        // Check which items are no longer cacheable
        boolean changed = false;
        // Both settings are read once, so every item in this pass is judged against the same
        // values.
        boolean cacheEnabled = CacheSettings.isCacheEnabled();
        boolean queueEnabled = CacheSettings.isQueueEnabled();
        if (activity.audioService != null) {
            // Live state is written only when this playlist is the one the service holds.
            // Otherwise items are compared against AudioItem.empty(), and matches() decides
            // sameItem.
            boolean isCurrent = activity.playlist.isSameAs(activity.audioService.getPlaylist());
            AudioItem currentItem = isCurrent ?
                    activity.audioService.getCurrentItem() : AudioItem.empty();

            int count = activity.playlist.size();
            // Testing isCancelled in the loop condition lets cancel() stop the pass between items.
            // Updates already made are kept.
            for (int i = 0; (i < count) && (!isCancelled()); i++) {
                AudioItem item = activity.playlist.getItem(i);
                if (item != null) {
                    String itemUrl = item.getUrl();
                    boolean sameItem = item.matches(currentItem);

                    if (activity.cacheService.contains(itemUrl)) {
                        CacheItem cache = activity.cacheService.get(itemUrl);
                        if (cache.isCached()) {
                            // Keep the cached flag only for protected items while caching is enabled
                            if (!cacheEnabled || !Audio52137.isProtected(activity, itemUrl)) {
                                activity.cacheService.setCached(itemUrl, false);
                                changed = true;
                            }
                        }

                        // Check item's cache state
                        CacheState state = cache.getState();
                        // Unqueuing needs queueing enabled and an item that is cacheable and not
                        // local. It does not set changed, so it never causes a refresh by itself.
                        if (queueEnabled && (state == CacheState.QUEUED)) {
                            if (item.isCacheable() && (!item.getSource().isLocal())) {
                                activity.cacheService.setQueued(item.getUrl(), false, false);
                            }
                        } else if ((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) {
                            // For example, a STREAMING entry whose playlist is not the service's,
                            // or that is not the current item, becomes STOPPED.
                            if (!isCurrent || !sameItem) {
                                // Not playing anymore
                                activity.cacheService.setState(itemUrl, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                    }

                    // Restore item state
                    if (isCurrent && sameItem) {
                        // Update cache state with actual active state
                        if (activity.audioService.isPlaying()) {
                            // Runs even if the URL was not found in the cache above. Streaming is
                            // tested first, so a playing stream is recorded as STREAMING.
                            if (activity.audioService.isStreaming()) {
                                activity.cacheService.setState(itemUrl, CacheState.STREAMING);
                                changed = true;
                            } else {
                                activity.cacheService.setState(itemUrl, CacheState.PLAYING);
                                changed = true;
                            }
                        } else if (activity.audioService.isPaused()) {
                            // A current track that is neither playing nor paused keeps its
                            // existing state, because the stale check skipped it.
                            activity.cacheService.setState(itemUrl, CacheState.PAUSED);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            // Check which items are no longer cacheable
            int count = activity.playlist.size();
            // With no audio service, no item can be current, so only the cached-flag cleanup is
            // done.
            for (int i = 0; (i < count) && (!isCancelled()); i++) {
                AudioItem item = activity.playlist.getItem(i);
                if (item != null) {
                    String itemUrl = item.getUrl();
                    if (activity.cacheService.contains(itemUrl)) {
                        CacheItem cache = activity.cacheService.get(itemUrl);
                        if (cache.isCached()) {
                            // Keep the cached flag only for protected items while caching is enabled
                            if (!cacheEnabled || !Audio52137.isProtected(activity, itemUrl)) {
                                activity.cacheService.setCached(itemUrl, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        }

        return new Boolean(changed);
    }
}

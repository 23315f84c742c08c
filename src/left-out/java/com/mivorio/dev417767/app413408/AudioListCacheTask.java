/*
 * Reconciles the cache service's per-URL records with the activity's playlist on a worker thread,
 * then refreshes the list if anything changed. doInBackground walks the playlist and clears the
 * cached flag on entries that are unprotected, or on every cached entry when caching is disabled.
 * With an audio service connected, it also unqueues cacheable remote items, marks stale playing or
 * streaming entries STOPPED and writes the live state of the current track. It returns a Boolean
 * that onPostExecute, on the UI thread, turns into a notifyDataSetChanged call unless the task was
 * cancelled. The activity field must be assigned before execute is called.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class AudioListCacheTask extends AsyncTask {
    /**
     * Read from the worker thread for its playlist, cacheService and audioService. No constructor
     * sets it, so a task started without it fails on the first line of doInBackground.
     */
    Audio52136 activity;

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
        // reports no change and the adapter is not notified.
        if ((activity.playlist == null) || (activity.cacheService == null)) {
            if (activity.playlist != null) {
                AudioCacheService svccache = activity.cacheService;
            }
            return new Boolean(false);
        }

        // Check which items are no longer cacheable
        boolean changed = false;
        // Both settings are read once, so every item in this pass is judged against the same
        // values even if the settings change mid-loop.
        boolean cacheEnabled = CacheSettings.isCacheEnabled();
        boolean queueEnabled = CacheSettings.isQueueEnabled();
        if (activity.audioService != null) {
            // Live playback state applies only when this playlist is the one the service holds.
            // Otherwise every item is compared against AudioItem.empty(), so sameItem depends on
            // what matches() returns for that object.
            boolean isCurrent = activity.playlist.isSameAs(activity.audioService.getPlaylist());
            AudioItem currentItem = isCurrent ?
                    activity.audioService.getCurrentItem() : AudioItem.empty();

            int count = activity.playlist.size();
            // Cancellation is checked before each item, so cancel() stops the pass between items
            // and keeps the changes already written to the cache service.
            for (int i = 0; (i < count) && (!isCancelled()); i++) {
                AudioItem item = activity.playlist.getItem(i);
                if (item != null) {
                    String itemUrl = item.getUrl();
                    boolean sameItem = item.matches(currentItem);

                    if (activity.cacheService.contains(itemUrl)) {
                        CacheItem cache = activity.cacheService.get(itemUrl);
                        if (cache.isCached()) {
                            // Keep the cached flag only for protected items while caching is enabled
                            if (!cacheEnabled || !Audio52136.isProtected(activity, itemUrl)) {
                                activity.cacheService.setCached(itemUrl, false);
                                changed = true;
                            }
                        }

                        // Check item's cache state
                        CacheState state = cache.getState();
                        // Unqueuing needs queueing enabled and an item that is cacheable and not
                        // local. This branch leaves changed alone, so an unqueue by itself never
                        // triggers a list refresh.
                        if (queueEnabled && (state == CacheState.QUEUED)) {
                            if (item.isCacheable() && (!item.getSource().isLocal())) {
                                activity.cacheService.setQueued(item.getUrl(), false, false);
                            }
                        } else if ((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) {
                            // For example, a PLAYING entry in a playlist the service is not using
                            // becomes STOPPED, because isCurrent is false.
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
                            // Runs whether or not the URL was found in the cache. Streaming is
                            // tested first, so a playing stream is recorded as STREAMING, not
                            // PLAYING.
                            if (activity.audioService.isStreaming()) {
                                activity.cacheService.setState(itemUrl, CacheState.STREAMING);
                                changed = true;
                            } else {
                                activity.cacheService.setState(itemUrl, CacheState.PLAYING);
                                changed = true;
                            }
                        } else if (activity.audioService.isPaused()) {
                            // A current track that is neither playing nor paused keeps its
                            // existing cache state, since the stale check above skipped it.
                            activity.cacheService.setState(itemUrl, CacheState.PAUSED);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            // Check which items are no longer cacheable
            int count = activity.playlist.size();
            // Without an audio service no item can be current, so only the cached-flag cleanup
            // runs here.
            for (int i = 0; (i < count) && (!isCancelled()); i++) {
                AudioItem item = activity.playlist.getItem(i);
                if (item != null) {
                    String itemUrl = item.getUrl();
                    if (activity.cacheService.contains(itemUrl)) {
                        CacheItem cache = activity.cacheService.get(itemUrl);
                        if (cache.isCached()) {
                            // Keep the cached flag only for protected items while caching is enabled
                            if (!cacheEnabled || !Audio52136.isProtected(activity, itemUrl)) {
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

/*
 * Reads the activity's playlist, cacheService and audioService fields on a worker thread and
 * writes cache states back through cacheService. The adapter refresh runs on the UI thread only
 * after the whole pass. Without a playback service a pass only withdraws availability. With one,
 * it also starts queued downloads, stops stale playing entries and copies the service's live state
 * onto the current item.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background task that reconciles the cache items' states with the playlist
 * and the playback service, then refreshes the list adapter if anything changed.
 */
class CacheSyncTaskAlt6 extends AsyncTask<Object, Object, Object> {
    /**
     * Must be set before execute, because doInBackground reads it without a null check.
     */
    Audio52096 activity;

    protected Object doInBackground(Object... params) {
        boolean changed = false;
        
        // With no playlist or no cache service there is nothing to reconcile, so the result is
        // false and the adapter is left alone.
        if (activity.playlist == null || activity.cacheService == null) {
            return new Boolean(changed);
        }
        
        // Both preferences are read once per run, so a change made mid-run is seen only by the
        // next sync.
        boolean playOnDownload = PlaybackPrefs.isKeepCached();
        boolean autoDownload = PlaybackPrefs.isQueueEnabled();
        
        if (activity.audioService == null) {
            int count = activity.playlist.size();
            // The loop stops as soon as cancellation is requested, and any states already written
            // stay written.
            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem item = activity.playlist.getItem(i);
                if (item == null) {
                    continue;
                }
                String key = item.getKey();
                if (activity.cacheService.isTracked(key)) {
                    CacheItem cacheItem = activity.cacheService.getItem(key);
                    if (cacheItem.isAvailable()) {
                        // An available item stays available only when keep-cached is on and the
                        // activity keeps this key. For example, with keep-cached off every
                        // available tracked item is made unavailable.
                        boolean shouldBeAvailable = playOnDownload && 
                                activity.isKeptCached(key);
                        if (!shouldBeAvailable) {
                            activity.cacheService.setAvailable(key, false);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            // Live playback state is applied only when the service plays this same playlist.
            // Otherwise the empty item is used as the current item.
            boolean samePlaylist = activity.playlist.matches(
                    activity.audioService.getPlaylist());
            AudioItem currentItem = samePlaylist ? 
                    activity.audioService.getCurrentItem() : AudioItem.empty();
            
            int count = activity.playlist.size();
            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem item = activity.playlist.getItem(i);
                if (item == null) {
                    continue;
                }
                String key = item.getKey();
                boolean isCurrentItem = item.isSameAs(currentItem);
                
                if (activity.cacheService.isTracked(key)) {
                    CacheItem cacheItem = activity.cacheService.getItem(key);
                    if (cacheItem.isAvailable()) {
                        boolean shouldBeAvailable = playOnDownload && 
                                activity.isKeptCached(key);
                        if (!shouldBeAvailable) {
                            activity.cacheService.setAvailable(key, false);
                            changed = true;
                        }
                    }
                    
                    CacheState state = cacheItem.getState();
                    // A queued item starts downloading only when the queue preference is on, the
                    // item is downloadable and its settings are not enabled. This branch does not
                    // set changed, so on its own it causes no refresh.
                    if (autoDownload && state == CacheState.QUEUED) {
                        if (item.isDownloadable() && !item.getSettings().isEnabled()) {
                            activity.cacheService.download(item.getKey(), false, false);
                        }
                    } else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
                        // An entry still marked playing or streaming is reset to STOPPED unless it
                        // is the service's current item in this playlist.
                        if (!samePlaylist || !isCurrentItem) {
                            activity.cacheService.setStatus(key, CacheState.STOPPED);
                            changed = true;
                        }
                    }
                }
                
                // The current item mirrors the service: STREAMING or PLAYING while playing, and
                // PAUSED while paused. In any other service state its status is left as it is.
                if (samePlaylist && isCurrentItem) {
                    if (activity.audioService.isPlaying()) {
                        if (activity.audioService.isStreaming()) {
                            activity.cacheService.setStatus(key, CacheState.STREAMING);
                            changed = true;
                        } else {
                            activity.cacheService.setStatus(key, CacheState.PLAYING);
                            changed = true;
                        }
                    } else if (activity.audioService.isPaused()) {
                        activity.cacheService.setStatus(key, CacheState.PAUSED);
                        changed = true;
                    }
                }
            }
        }
        
        return new Boolean(changed);
    }

    protected void onCancelled() {
    }

    protected void onPostExecute(Object result) {
        Boolean changed = (Boolean) result;
        // A cancelled task never refreshes, and the adapter is notified only when at least one
        // state was written.
        if (!isCancelled() && changed.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

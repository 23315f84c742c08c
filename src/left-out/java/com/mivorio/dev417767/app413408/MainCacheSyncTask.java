/*
 * Background task that brings the cache service's per-URL records in line with the activity's
 * playlist and the audio service's playback state. It returns whether any record was rewritten.
 * doInBackground reads activity.playlist, cacheService and audioService and writes availability
 * and status through the cache service. onPostExecute then asks the list adapter to redraw, but
 * only when something changed and the task was not cancelled. The class has no constructor, so the
 * activity field must be assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class MainCacheSyncTask extends AsyncTask {
    /**
     * Dereferenced in doInBackground without a null check, so it has to be set first.
     */
    Audio52299 activity;

    protected final Object doInBackground(Object[] params) {
        boolean pref1;
        boolean pref2;
        int cnt;
        boolean itemPlaying;
        AudioItem curr;
        boolean needRefresh;

        // Set to true by each cache-record change below and returned as the task's result.
        needRefresh = false;
        // With no playlist or no cache service there is nothing to reconcile, and the result stays
        // false.
        if (activity.playlist != null && activity.cacheService != null) {
            // Both preferences are read once per run, so a change during the loop applies on the
            // next run.
            pref1 = PlaybackPrefs.isCacheEnabled();
            pref2 = PlaybackPrefs.isAutoDownloadEnabled();
            if (activity.audioService != null) {
                // itemPlaying is true only when the service works on this same playlist; otherwise
                // curr is the empty item.
                itemPlaying = activity.playlist.isSamePlaylist(activity.audioService.getPlaylist());
                if (itemPlaying) {
                    curr = activity.audioService.getCurrentItem();
                } else {
                    curr = AudioItem.empty();
                }
                cnt = activity.playlist.getCount();
                // Cancellation is checked before each item, so a cancel stops the loop between
                // items.
                for (int i = 0; i < cnt && !isCancelled(); i++) {
                    AudioItem check;
                    boolean sameSong;
                    String cacheName;

                    check = activity.playlist.getItem(i);
                    // Null playlist entries are skipped without touching the cache.
                    if (check == null) {
                        continue;
                    }

                    // The item's URL is the key for every cache-service call on this item.
                    cacheName = check.getUrl();
                    sameSong = check.isSameItem(curr);
                    if (activity.cacheService.isTracked(cacheName)) {
                        CacheItem itemCached;
                        CacheState state;
                        boolean queued;
                        boolean playing;

                        itemCached = activity.cacheService.getItem(cacheName);
                        // Demotion happens when caching is turned off or the cached file is gone.
                        // For example, with caching enabled but the file deleted, the condition is
                        // true.
                        if (itemCached.isCached() && !(pref1 && activity.isCacheFilePresent(cacheName))) {
                            // Cached copy is no longer usable; mark it unavailable
                            activity.cacheService.setAvailable(cacheName, false);
                            needRefresh = true;
                        }

                        state = itemCached.getState();
                        queued = state == CacheState.QUEUED;
                        // A queued item downloads only with auto-download on, and only if it is
                        // cacheable and not local. A queued item with auto-download off goes to
                        // the else branch, where only PLAYING or STREAMING records change.
                        if (pref2 && queued) {
                            if (check.isCacheable() && !check.getLocation().isLocal()) {
                                activity.cacheService.download(check.getUrl(), false, false);
                            }
                        } else {
                            playing = state == CacheState.PLAYING;
                            if (playing || state == CacheState.STREAMING) {
                                // A record still marked playing or streaming is reset unless it is
                                // the item the service is playing from this playlist.
                                if (!itemPlaying || !sameSong) {
                                    activity.cacheService.setStatus(cacheName, CacheState.STOPPED);
                                    needRefresh = true;
                                }
                            }
                        }
                    }

                    // The service's current item then gets its live status. If the service is
                    // neither playing nor paused, the record is left as it is.
                    if (itemPlaying && sameSong) {
                        if (activity.audioService.isPlaying()) {
                            if (activity.audioService.isStreaming()) {
                                activity.cacheService.setStatus(cacheName, CacheState.STREAMING);
                                needRefresh = true;
                            } else {
                                activity.cacheService.setStatus(cacheName, CacheState.PLAYING);
                                needRefresh = true;
                            }
                        } else if (activity.audioService.isPaused()) {
                            activity.cacheService.setStatus(cacheName, CacheState.PAUSED);
                            needRefresh = true;
                        }
                    }
                }
            } else {
                // Without an audio service only the availability check runs, and playback states
                // are left untouched.
                cnt = activity.playlist.getCount();
                for (int i = 0; i < cnt && !isCancelled(); i++) {
                    AudioItem check = activity.playlist.getItem(i);
                    if (check == null) {
                        continue;
                    }

                    String cacheName = check.getUrl();
                    if (activity.cacheService.isTracked(cacheName)) {
                        CacheItem itemCached = activity.cacheService.getItem(cacheName);
                        if (itemCached.isCached() && !(pref1 && activity.isCacheFilePresent(cacheName))) {
                            // Cached copy is no longer usable; mark it unavailable
                            activity.cacheService.setAvailable(cacheName, false);
                            needRefresh = true;
                        }
                    }
                }
            }
        }

        return new Boolean(needRefresh);
    }

    protected final void onPostExecute(Object result) {
        boolean needToUpdate;
        BaseAdapter adapter;

        // Runs on the UI thread. A cancelled task or an unchanged result skips the redraw.
        needToUpdate = ((Boolean) result).booleanValue();
        if (!isCancelled() && needToUpdate) {
            adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cancelling undoes nothing; cache changes already written stay in place.
     */
    protected final void onCancelled() {
    }
}

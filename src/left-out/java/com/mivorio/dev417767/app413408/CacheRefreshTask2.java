/*
 * Reconciles each playlist item's cache entry with current playback on a background thread and
 * reports whether any entry changed. doInBackground walks the activity's playlist and clears
 * cached flags on tracks not in use. It also re-requests queued downloads and sets PLAYING,
 * STREAMING, PAUSED or STOPPED from the playback service's state. onPostExecute runs on the UI
 * thread and calls notifyDataSetChanged only when the task was not cancelled and returned true.
 * Both loops check isCancelled before each item, so a cancel stops the walk at the next item.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask2 extends AsyncTask {
    /**
     * Must be assigned before the task executes, because every step reads playlist, cacheService
     * and audioService through it with no null check on the activity itself.
     */
    Audio52116 audioActivity;

    @Override
    protected final Object doInBackground(Object params[]) {
        boolean result;
        // Without a playlist or a cache service nothing is scanned and the result is false, so no
        // adapter refresh follows.
        if(audioActivity.playlist == null || audioActivity.cacheService == null) {
            result = false;
            if(audioActivity.playlist != null) {
                AudioCacheService cacheService = audioActivity.cacheService;
            }
        } else {
            // Both settings are read once per run, so a change made during a scan takes effect
            // only on the next run.
            boolean cacheEnabled = CacheSettings.isCacheEnabled();
            boolean queueEnabled = CacheSettings.isQueueEnabled();
            boolean changed;
            if(audioActivity.audioService != null) {
                AudioItem currentItem;
                int count;
                boolean isCurrentPlaylist;
                // Current-item handling applies only when the activity shows the playlist the
                // service is playing. Otherwise currentItem is AudioItem.empty(), and the
                // playback-status step, which also requires isCurrentPlaylist, is skipped for
                // every item.
                if(audioActivity.playlist.isSamePlaylist(audioActivity.audioService.getPlaylist())) {
                    isCurrentPlaylist = true;
                } else {
                    isCurrentPlaylist = false;
                }
                if(isCurrentPlaylist) {
                    currentItem = audioActivity.audioService.getCurrentItem();
                } else {
                    currentItem = AudioItem.empty();
                }
                changed = false;
                count = audioActivity.playlist.size();
                // A cancelled run stops early with whatever changed held so far; onPostExecute
                // checks isCancelled again before refreshing.
                for(int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem item = audioActivity.playlist.getItem(i);
                    if(item != null) {
                        String key = item.getKey();
                        boolean isCurrentItem = item.isSameItem(currentItem);
                        if(audioActivity.cacheService.contains(key)) {
                            CacheItem cacheItem = audioActivity.cacheService.get(key);
                            if(cacheItem.isCached()) {
                                boolean inUse;
                                // A cached entry keeps its flag only while caching is enabled and
                                // isTrackInUse reports the key. Example: with cacheEnabled false,
                                // a cached item has setCached(key, false) called and changed
                                // becomes true.
                                if(cacheEnabled && Audio52116.isTrackInUse(audioActivity, key)) {
                                    inUse = true;
                                } else {
                                    inUse = false;
                                }
                                if(!inUse) {
                                    audioActivity.cacheService.setCached(key, false);
                                    changed = true;
                                }
                            }
                            CacheStatus status = cacheItem.getStatus();
                            // Queued entries are re-requested only when queueing is on, the item
                            // is cacheable and its download is incomplete. Because of the else-if,
                            // a QUEUED entry is never stopped here.
                            if(queueEnabled && status == CacheStatus.QUEUED) {
                                if(item.isCacheable() && !item.getDownloadInfo().isComplete()) {
                                    audioActivity.cacheService.requestDownload(item.getKey(), false, false);
                                }
                            } else if((status == CacheStatus.PLAYING || status == CacheStatus.STREAMING) && (!isCurrentPlaylist || !isCurrentItem)) {
                                // A PLAYING or STREAMING status left on an item that is no longer
                                // the service's current item is reset to STOPPED.
                                audioActivity.cacheService.setStatus(key, CacheStatus.STOPPED);
                                changed = true;
                            }
                        }
                        // Runs even for items with no cache entry. The current item gets STREAMING
                        // or PLAYING while playing and PAUSED while paused, and is left as is
                        // otherwise.
                        if(isCurrentItem && isCurrentPlaylist) {
                            if(audioActivity.audioService.isPlaying()) {
                                if(audioActivity.audioService.isStreaming()) {
                                    audioActivity.cacheService.setStatus(key, CacheStatus.STREAMING);
                                    changed = true;
                                } else {
                                    audioActivity.cacheService.setStatus(key, CacheStatus.PLAYING);
                                    changed = true;
                                }
                            } else if(audioActivity.audioService.isPaused()) {
                                audioActivity.cacheService.setStatus(key, CacheStatus.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }

            } else {
                // Without a playback service only cached flags are cleared; statuses are left
                // untouched.
                changed = false;
                int count = audioActivity.playlist.size();
                for(int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem item = audioActivity.playlist.getItem(i);
                    if(item != null) {
                        String key = item.getKey();
                        if(audioActivity.cacheService.contains(key) && audioActivity.cacheService.get(key).isCached()) {
                            boolean inUse;
                            if(cacheEnabled && Audio52116.isTrackInUse(audioActivity, key)) {
                                inUse = true;
                            } else {
                                inUse = false;
                            }
                            if(!inUse) {
                                audioActivity.cacheService.setCached(key, false);
                                changed = true;
                            }
                        }
                    }
                }

            }
            result = changed;
        }
        // Boxed because the raw AsyncTask passes results as Object; onPostExecute casts it back to
        // Boolean.
        return new Boolean(result);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object resultObject) {
        Boolean result = (Boolean)resultObject;
        // The adapter may be null before the list is set up, so the refresh is skipped then.
        if(!isCancelled() && result.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter)audioActivity.getListAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

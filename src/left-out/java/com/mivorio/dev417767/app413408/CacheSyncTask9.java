/*
 * Runs off the UI thread to bring each playlist item's cache record in line with storage and with
 * the playback service. When that service is bound, tracked items get their availability
 * rechecked, queued items may start downloading, and stale PLAYING or STREAMING states are reset
 * to STOPPED. The current item of the same playlist then takes the service's live state. Without a
 * playback service, only availability is rechecked. doInBackground returns whether any record
 * changed, and onPostExecute refreshes the list adapter only in that case; activity must be
 * assigned before execute, because the constructor leaves it null.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Brings the cache states of the playlist's items in line with the cached files and the player's current state.
 *
 */
final class CacheSyncTask9 extends AsyncTask {
    /**
     * Assigned by the caller before the task runs; read on the background thread and again in
     * onPostExecute.
     */
    Audio52154 activity;

    CacheSyncTask9() {
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        boolean changed;
        if (this.activity.playlist != null && this.activity.cacheService != null) {
            boolean storageAvailable = PlaybackPrefs.isStorageAvailable();
            boolean downloadEnabled = PlaybackPrefs.isDownloadEnabled();
            if (this.activity.audioService != null) {
                // Item states follow playback only when the activity shows the same playlist that
                // the service is playing.
                boolean isCurrentPlaylist = this.activity.playlist.isSamePlaylist(this.activity.audioService.getPlaylist());
                // For another playlist the current item is AudioItem.empty(); the later checks
                // also require isCurrentPlaylist, so no entry is treated as current.
                AudioItem currentItem = isCurrentPlaylist ? this.activity.audioService.getCurrentItem() : AudioItem.empty();
                int count = this.activity.playlist.size();
                changed = false;
                // The loop ends early once cancellation is requested; records already changed stay
                // changed and the flag gathered so far is still returned.
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem audioItem = this.activity.playlist.getItem(i);
                    if (audioItem != null) {
                        String key = audioItem.getKey();
                        boolean isCurrentItem = audioItem.isSame(currentItem);
                        if (this.activity.cacheService.isTracked(key)) {
                            CacheItem item = this.activity.cacheService.getItem(key);
                            // a cached file that can no longer be found is marked unavailable
                            if (item.isAvailable() && !(storageAvailable && Audio52154.isCachedFileAvailable(this.activity, key))) {
                                this.activity.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                            CacheState state = item.getState();
                            // A QUEUED item starts downloading only when downloads are enabled,
                            // the item is cacheable and its source is not local; this is not
                            // counted as a change.
                            if (downloadEnabled && state == CacheState.QUEUED) {
                                if (audioItem.isCacheable() && !audioItem.getSource().isLocal()) {
                                    this.activity.cacheService.download(audioItem.getKey(), false, false);
                                }
                            } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!isCurrentPlaylist || !isCurrentItem)) {
                                // A PLAYING or STREAMING record that is not the current item of
                                // the service's playlist is reset to STOPPED; a QUEUED state with
                                // downloads enabled takes the branch above instead.
                                this.activity.cacheService.setStatus(key, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // Runs even for untracked keys, so the current item ends with the
                        // service's live state: STREAMING or PLAYING while playing, PAUSED while
                        // paused, and unchanged otherwise.
                        if (isCurrentPlaylist && isCurrentItem) {
                            if (this.activity.audioService.isPlaying()) {
                                if (this.activity.audioService.isStreaming()) {
                                    this.activity.cacheService.setStatus(key, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    this.activity.cacheService.setStatus(key, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (this.activity.audioService.isPaused()) {
                                this.activity.cacheService.setStatus(key, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // With no playback service bound, only the availability rule from the first branch
                // is applied to each item.
                int count = this.activity.playlist.size();
                changed = false;
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem audioItem = this.activity.playlist.getItem(i);
                    if (audioItem != null) {
                        String key = audioItem.getKey();
                        if (this.activity.cacheService.isTracked(key) && this.activity.cacheService.getItem(key).isAvailable()
                                && !(storageAvailable && Audio52154.isCachedFileAvailable(this.activity, key))) {
                            this.activity.cacheService.setAvailable(key, false);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            if (this.activity.playlist != null) {
                AudioCacheService service = this.activity.cacheService;
            }
            changed = false;
        }
        // Boxed to fit AsyncTask's Object-typed signature.
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean changed = (Boolean) obj;
        // The list is refreshed only by a task that was not cancelled and changed at least one
        // record.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) this.activity.getListAdapter();
            // If the activity has no adapter, nothing is refreshed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Runs in the background to bring each playlist item's cache entry into line with the user's
 * delete preferences and the playback service's current track, then refreshes the list on the UI
 * thread. doInBackground reads the activity's playlist, cache service and audio service. It
 * returns whether any cache entry changed. onPostExecute uses that flag to notify the list
 * adapter. Cancellation is checked between items, and a cancelled task skips the refresh.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStatusTask extends AsyncTask {
    /**
     * Must be set before execute; doInBackground dereferences it with no null check.
     */
    AudioScreen activity;

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Unboxing assumes doInBackground returned a Boolean, which every path does.
        Boolean updated = (Boolean) result;
        // The list is redrawn only when a cache entry changed and the task was not cancelled,
        // which avoids needless adapter refreshes.
        if (!isCancelled() && updated) {
            BaseAdapter adapter = (BaseAdapter) this.activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Brings the cache states of the playlist's items in line with the playback service.
    @Override
    protected final Object doInBackground(Object[] params) {
        boolean updated = false;
        // Without a playlist or a cache service there is nothing to compare, so the task reports
        // no change.
        if (this.activity.playlist == null || this.activity.cacheService == null) {
            if (this.activity.playlist != null) {
            }
            return new Boolean(false);
        }
        // Both preferences are read once per run, so a change made during the loop takes effect on
        // the next run.
        boolean deleteCompleted = DialogFactoryPrefs.deleteCompleted();
        boolean deleteQueued = DialogFactoryPrefs.deleteQueued();
        if (this.activity.audioService != null) {
            // Service states are applied only when the service holds this same playlist; otherwise
            // every PLAYING or STREAMING entry is treated as stale.
            boolean playlistMatchesService = this.activity.playlist.matches(this.activity.audioService.getPlaylist());
            // When the playlists differ, the placeholder item stands in for the current track so
            // no real item is matched against it.
            AudioItem currentTrack = playlistMatchesService ? this.activity.audioService.getCurrentItem() : AudioItem.empty();
            int playlistSize = this.activity.playlist.size();
            for (int i = 0; i < playlistSize && !isCancelled(); i++) {
                AudioItem item = this.activity.playlist.getItem(i);
                if (item != null) {
                    String url = item.getUrl();
                    boolean isCurrentTrack = item.isSameAs(currentTrack);
                    if (this.activity.cacheService.contains(url)) {
                        CacheItem cacheItem = this.activity.cacheService.getItem(url);
                        // The complete flag is cleared unless deleteCompleted is on and the URL is
                        // pinned. With deleteCompleted off, a complete entry is cleared even if
                        // pinned; with it on, a pinned entry is kept.
                        if (cacheItem.isComplete() && (!deleteCompleted || !AudioScreen.isPinned(this.activity, url))) {
                            this.activity.cacheService.setComplete(url, false);
                            updated = true;
                        }
                        CacheState state = cacheItem.getState();
                        // A QUEUED entry with deleteQueued on goes to the else branch and is
                        // enqueued again. All other entries are checked for stale playing states.
                        if (!deleteQueued || state != CacheState.QUEUED) {
                            // An entry left PLAYING or STREAMING that is not the service's current
                            // track is reset to STOPPED.
                            if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playlistMatchesService || !isCurrentTrack)) {
                                this.activity.cacheService.setState(url, CacheState.STOPPED);
                                updated = true;
                            }
                        } else if (item.isCacheable() && !item.getSource().isLocal()) {
                            this.activity.cacheService.enqueue(item.getUrl(), false, false);
                        }
                    }
                    // The current track's state is set even if it has no cache entry yet, because
                    // this check is outside the contains test.
                    if (playlistMatchesService && isCurrentTrack) {
                        if (this.activity.audioService.isPlaying()) {
                            if (this.activity.audioService.isStreaming()) {
                                this.activity.cacheService.setState(url, CacheState.STREAMING);
                                updated = true;
                            } else {
                                this.activity.cacheService.setState(url, CacheState.PLAYING);
                                updated = true;
                            }
                        } else if (this.activity.audioService.isPaused()) {
                            this.activity.cacheService.setState(url, CacheState.PAUSED);
                            updated = true;
                        }
                    }
                }
            }
        } else {
            // Without a playback service, only the complete flags are reconciled; playing states
            // are left as they are.
            int playlistSize2 = this.activity.playlist.size();
            for (int i2 = 0; i2 < playlistSize2 && !isCancelled(); i2++) {
                AudioItem item2 = this.activity.playlist.getItem(i2);
                if (item2 != null) {
                    String url2 = item2.getUrl();
                    if (this.activity.cacheService.contains(url2)) {
                        CacheItem cacheItem2 = this.activity.cacheService.getItem(url2);
                        if (cacheItem2.isComplete() && (!deleteCompleted || !AudioScreen.isPinned(this.activity, url2))) {
                            this.activity.cacheService.setComplete(url2, false);
                            updated = true;
                        }
                    }
                }
            }
        }
        return new Boolean(updated);
    }
}

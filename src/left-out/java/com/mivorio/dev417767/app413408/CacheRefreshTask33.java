/*
 * Brings the cache service's per-item cached flags and states in line with the playlist and with
 * what the player service is doing, then refreshes the list on the UI thread if anything changed.
 * doInBackground reads playlist, cacheService and playerService through the activity field, so
 * that field must be set before execute. The Boolean it returns is true only when a setCached or
 * setState call was made. onPostExecute uses that Boolean to decide whether to call
 * notifyDataSetChanged on the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask33 extends AsyncTask {
    /**
     * Must be assigned before execute, because both callbacks dereference it without a null check.
     */
    Audio57200 activity;

    CacheRefreshTask33() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        boolean cacheChanged = false;
        AudioCacheService audioCacheService;
        CacheState state;
        // Without both a playlist and a cache service, no cache call is made and the result stays
        // false.
        if (this.activity.playlist == null || this.activity.cacheService == null) {
            if (this.activity.playlist != null) {
                audioCacheService = this.activity.cacheService;
            }
        } else {
            // Both preferences are read once per run, so every item in the loop is judged by the
            // same policy.
            boolean retainPolicy = PlaybackPrefs.isRetainEnabled();
            boolean removeOnFinishedPolicy = PlaybackPrefs.isRemoveOnFinishedEnabled();
            if (this.activity.playerService != null) {
                // isCurrentItem is only acted on together with isPlayingPlaylist, so when another
                // playlist is playing, the empty item just fills the slot.
                boolean isPlayingPlaylist = this.activity.playlist.isSameAs(this.activity.playerService.getPlaylist());
                AudioItem playerItem = isPlayingPlaylist ? this.activity.playerService.getCurrentItem() : AudioItem.empty();
                int count = this.activity.playlist.getCount();
                // The cancel flag is checked before each item, so a cancelled run stops early and
                // keeps the changes it has already made.
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem item = this.activity.playlist.getItem(i);
                    if (item != null) {
                        String itemId = item.getId();
                        boolean isCurrentItem = item.isSameAs(playerItem);
                        if (this.activity.cacheService.hasItem(itemId)) {
                            CacheItem cacheItem = this.activity.cacheService.getItem(itemId);
                            // The cached flag is cleared unless retain is on and access$3300
                            // returns true for this id. With retain off, every cached item is
                            // cleared.
                            if (cacheItem.isCached() && (!retainPolicy || !Audio57200.access$3300(this.activity, itemId))) {
                                this.activity.cacheService.setCached(itemId, false);
                                cacheChanged = true;
                            }
                            state = cacheItem.getState();
                            // A QUEUED item under remove-on-finished is only sent to download when
                            // its URL is remote and its location is not a local file. This path
                            // never sets cacheChanged and skips the stop check below.
                            if (removeOnFinishedPolicy && state == CacheState.QUEUED) {
                                if (item.hasRemoteUrl() && !item.getLocation().isLocalFile()) {
                                    this.activity.cacheService.download(item.getId(), false, false);
                                }
                            } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!isPlayingPlaylist || !isCurrentItem)) {
                                this.activity.cacheService.setState(itemId, CacheState.STOPPED);
                                cacheChanged = true;
                            }
                        }
                        // This runs after the reset above, so the current item ends as STREAMING,
                        // PLAYING or PAUSED from the live player. If the player is neither playing
                        // nor paused, its state is left alone.
                        if (isPlayingPlaylist && isCurrentItem) {
                            if (this.activity.playerService.isPlaying()) {
                                if (this.activity.playerService.isStreaming()) {
                                    this.activity.cacheService.setState(itemId, CacheState.STREAMING);
                                } else {
                                    this.activity.cacheService.setState(itemId, CacheState.PLAYING);
                                }
                                cacheChanged = true;
                            } else if (this.activity.playerService.isPaused()) {
                                this.activity.cacheService.setState(itemId, CacheState.PAUSED);
                                cacheChanged = true;
                            }
                        }
                    }
                }
            } else {
                // Without a player service, only cached flags are trimmed and no state is touched.
                int count = this.activity.playlist.getCount();
                for (int j = 0; j < count && !isCancelled(); j++) {
                    AudioItem item = this.activity.playlist.getItem(j);
                    if (item != null) {
                        String itemId = item.getId();
                        CacheItem cacheItem = this.activity.cacheService.hasItem(itemId) ? this.activity.cacheService.getItem(itemId) : null;
                        if (cacheItem != null && cacheItem.isCached() && (!retainPolicy || !Audio57200.access$3300(this.activity, itemId))) {
                            this.activity.cacheService.setCached(itemId, false);
                            cacheChanged = true;
                        }
                    }
                }
            }
        }
        return new Boolean(cacheChanged);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean cacheChanged = (Boolean) result;
        // A cancelled run, or one that made no change, leaves the list as it is.
        if (!isCancelled() && cacheChanged.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter) this.activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onCancelled() {
    }
}

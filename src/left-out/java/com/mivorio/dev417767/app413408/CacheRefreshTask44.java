/*
 * Runs in the background to align the cache service's record for each playlist entry with storage
 * and, when the audio service is bound, with what that service plays. doInBackground returns
 * whether any record changed, and onPostExecute redraws the list only then. The field activity
 * must be set before execute, because doInBackground reads it at once. Both loops check
 * isCancelled and stop early.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Brings the cached state of each playlist entry in line with the files and the player.
final class CacheRefreshTask44 extends AsyncTask {
    /**
     * The constructor leaves this null, so the caller must assign it before starting the task.
     */
    Audio52098 activity;

    CacheRefreshTask44() {
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Boolean bool = Boolean.FALSE;
        // Without a playlist or a cache service there is nothing to align, so the result is false
        // and the adapter is not redrawn.
        if (this.activity.playlist == null || this.activity.cacheService == null) {
            if (this.activity.playlist != null && this.activity.cacheService == null) {
            }
            return new Boolean(bool);
        }
        // Storage state is read once per run and reused for every entry.
        boolean storageReadable = PlaybackPrefs.isStorageReadable();
        boolean storageWritable = PlaybackPrefs.isStorageWritable();
        if (this.activity.audioService != null) {
            // An entry can be current only when the service plays this same playlist; otherwise
            // the empty item stands in as the current one.
            boolean playingThisPlaylist = this.activity.playlist.isSameAs(this.activity.audioService.getPlaylist());
            AudioItem currentItem = playingThisPlaylist ? this.activity.audioService.getCurrentItem() : AudioItem.empty();
            boolean changed = bool;
            int count = this.activity.playlist.size();
            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem listItem = this.activity.playlist.get(i);
                if (listItem != null) {
                    String url = listItem.getUrl();
                    boolean isCurrent = listItem.isSameAs(currentItem);
                    if (this.activity.cacheService.isTracked(url)) {
                        CacheItem item = this.activity.cacheService.getItem(url);
                        // A cached entry is marked unavailable when storage cannot be read or
                        // access$3300 returns false for its url.
                        if (item.isCached() && (!storageReadable || !Audio52098.access$3300(this.activity, url))) {
                            this.activity.cacheService.setAvailable(url, false);
                            changed = true;
                        }
                        CacheState state = item.getState();
                        // A QUEUED entry starts a download only when storage is writable and the
                        // entry is downloadable from a source that is not local.
                        if (storageWritable && state == CacheState.QUEUED) {
                            if (listItem.isDownloadable() && !listItem.getSource().isLocal()) {
                                this.activity.cacheService.download(listItem.getUrl(), false, false);
                            }
                        } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playingThisPlaylist || !isCurrent)) {
                            // A PLAYING or STREAMING mark on anything other than the current item
                            // of the playing list is reset to STOPPED.
                            this.activity.cacheService.setStatus(url, CacheState.STOPPED);
                            changed = true;
                        }
                    }
                    // The current item's status then follows the service: STREAMING or PLAYING
                    // while it plays, PAUSED while it is paused. Because this needs both flags
                    // true, the STOPPED reset above can never hit the same entry.
                    if (playingThisPlaylist && isCurrent) {
                        if (this.activity.audioService.isPlaying()) {
                            if (this.activity.audioService.isStreaming()) {
                                this.activity.cacheService.setStatus(url, CacheState.STREAMING);
                                changed = true;
                            } else {
                                this.activity.cacheService.setStatus(url, CacheState.PLAYING);
                                changed = true;
                            }
                        } else if (this.activity.audioService.isPaused()) {
                            this.activity.cacheService.setStatus(url, CacheState.PAUSED);
                            changed = true;
                        }
                    }
                }
            }
            bool = changed;
        } else {
            // Without the audio service only availability is checked, and play states are left as
            // they are.
            int count = this.activity.playlist.size();
            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem listItem = this.activity.playlist.get(i);
                if (listItem != null) {
                    String url = listItem.getUrl();
                    if (this.activity.cacheService.isTracked(url) && this.activity.cacheService.getItem(url).isCached() && (!storageReadable || !Audio52098.access$3300(this.activity, url))) {
                        this.activity.cacheService.setAvailable(url, false);
                        bool = Boolean.TRUE;
                    }
                }
            }
        }
        return new Boolean(bool);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        // A cancelled task or an unchanged result skips notifyDataSetChanged. This method runs on
        // the UI thread, so redrawing here is allowed.
        if (!isCancelled() && bool.booleanValue()) {
            BaseAdapter baseAdapter = (BaseAdapter) this.activity.getListAdapter();
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Checks each playlist entry's cache record on a background thread, then refreshes the list on the
 * UI thread if any record changed. doInBackground clears the cached flag when an entry's file can
 * no longer be found and re-queues queued downloads when storage is writable. It also rewrites
 * play-status markers so that only the playback service's current item carries PLAYING, STREAMING
 * or PAUSED. The Boolean it returns tells onPostExecute whether to call notifyDataSetChanged.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask21
extends AsyncTask {
    /**
     * The constructor does not set this, and doInBackground dereferences it at once, so it must
     * hold the activity before the task runs.
     */
    Audio52325 activity;

    CacheRefreshTask21() {
    }

    protected final Object doInBackground(Object[] params) {
        boolean changed;
        // Without both a playlist and a cache service there is nothing to compare, so the result
        // is false and the list is not redrawn.
        if (this.activity.playlist != null && this.activity.cacheService != null) {
            // Storage state is read once per run, so every entry in this pass is judged against
            // the same snapshot.
            boolean storageAvailable = StorageState.isAvailable();
            boolean storageWritable = StorageState.isWritable();
            if (this.activity.playbackService != null) {
                // The service's current item is used only when the service is on this playlist;
                // otherwise entries are compared against AudioItem.empty().
                boolean isCurrentPlaylist = this.activity.playlist.isSameAs(this.activity.playbackService.getPlaylist());
                AudioItem currentItem = isCurrentPlaylist ? this.activity.playbackService.getCurrentItem() : AudioItem.empty();
                int count = this.activity.playlist.size();
                changed = false;
                // isCancelled is checked before each entry so a cancelled run stops early, but
                // cache changes already made stay in place.
                for (int i = 0; i < count && !this.isCancelled(); i++) {
                    AudioItem item = this.activity.playlist.getItem(i);
                    if (item != null) {
                        String url = item.getUrl();
                        boolean isCurrentItem = item.isSameAs(currentItem);
                        if (this.activity.cacheService.contains(url)) {
                            CacheItem cacheItem = this.activity.cacheService.getItem(url);
                            // a cached entry whose file can no longer be reached is no longer cached
                            if (cacheItem.isCached() && !(storageAvailable && Audio52325.cacheFileExists(this.activity, url))) {
                                this.activity.cacheService.setCached(url, false);
                                changed = true;
                            }
                            BlockStatus status = cacheItem.getStatus();
                            // A QUEUED entry is submitted again only when storage is writable, the
                            // item is cacheable and its source is not local.
                            if (storageWritable && status == BlockStatus.QUEUED) {
                                if (item.isCacheable() && !item.getSource().isLocal()) {
                                    this.activity.cacheService.queueDownload(item.getUrl(), false, false);
                                }
                            } else if ((status == BlockStatus.PLAYING || status == BlockStatus.STREAMING) && (!isCurrentPlaylist || !isCurrentItem)) {
                                this.activity.cacheService.setStatus(url, BlockStatus.STOPPED);
                                changed = true;
                            }
                        }
                        // The live state is written last, so it overrides the reset above. This
                        // runs even when contains() rejected the URL. Each setStatus sets changed,
                        // so a playing or paused current item makes every run redraw the list.
                        if (isCurrentPlaylist && isCurrentItem) {
                            if (this.activity.playbackService.isPlaying()) {
                                if (this.activity.playbackService.isStreaming()) {
                                    this.activity.cacheService.setStatus(url, BlockStatus.STREAMING);
                                    changed = true;
                                } else {
                                    this.activity.cacheService.setStatus(url, BlockStatus.PLAYING);
                                    changed = true;
                                }
                            } else if (this.activity.playbackService.isPaused()) {
                                this.activity.cacheService.setStatus(url, BlockStatus.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // With no playback service, only stale cached flags are cleared and play-status
                // markers are left as they are.
                int count = this.activity.playlist.size();
                changed = false;
                for (int i = 0; i < count && !this.isCancelled(); i++) {
                    AudioItem item = this.activity.playlist.getItem(i);
                    if (item != null) {
                        String url = item.getUrl();
                        if (this.activity.cacheService.contains(url) && this.activity.cacheService.getItem(url).isCached() && !(storageAvailable && Audio52325.cacheFileExists(this.activity, url))) {
                            this.activity.cacheService.setCached(url, false);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            changed = false;
        }
        // Boxed because onPostExecute receives the result as an Object and casts it back to
        // Boolean.
        return new Boolean(changed);
    }

    protected final void onCancelled() {
    }

    protected final void onPostExecute(Object object) {
        Boolean changed = (Boolean)object;
        // A cancelled task, or one that changed nothing, leaves the list as drawn.
        if (!this.isCancelled() && changed.booleanValue()) {
            BaseAdapter baseAdapter = (BaseAdapter)this.activity.getListAdapter();
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
}

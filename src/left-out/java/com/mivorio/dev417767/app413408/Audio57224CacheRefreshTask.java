/*
 * Walks the activity's playlist on a background thread. It removes expired cache entries and
 * brings each entry's cache state in line with what the player service reports. doInBackground
 * returns a Boolean that is true when any entry was removed or had its state set. onPostExecute
 * reads that value on the UI thread and asks the list adapter to redraw. When the player service
 * is not bound, only the expiry pass runs. The task reads the activity's playlist, cacheService
 * and service fields directly.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class Audio57224CacheRefreshTask extends AsyncTask {

    /**
     * No constructor sets this field, so whoever creates the task must assign it before execute;
     * doInBackground dereferences it immediately.
     */
    Audio57224 activity;

    @Override
    protected final void onCancelled() {}

    @Override
    protected final Object doInBackground(final Object[] params) {
        // Stays false when playlist or cacheService is null, and in that case onPostExecute does
        // nothing.
        boolean forceRefresh = false;

        if ((this.activity.playlist != null) &&
                (this.activity.cacheService != null)) {
            final boolean autoclear = PlaybackPrefs.isAutoClearEnabled();
            final boolean autoUpdate = PlaybackPrefs.isAutoUpdateEnabled();
            if (this.activity.service != null) {
                // When the player is on a different playlist, currentItem is AudioItem.empty(), so
                // the isSameItem check below compares each entry against that value instead.
                final boolean isCurrent = this.activity.playlist.isSamePlaylist(this.activity.service.getPlaylist());
                final AudioItem currentItem = isCurrent ? this.activity.service.getCurrentItem() : AudioItem.empty();
                final int playlistLength = this.activity.playlist.size();

                for (int i = 0; i < playlistLength; ++i) {
                    // Stop early once cancelled
                    if (isCancelled()) {
                        break;
                    }
                    final AudioItem nextItem = this.activity.playlist.getItem(i);

                    // Check for valid
                    if (nextItem != null) {

                        final String nextUrl = nextItem.getUrl();
                        final boolean playing = nextItem.isSameItem(currentItem);

                        // If cached, check if we need to remove
                        if (this.activity.cacheService.contains(nextUrl)) {
                            final CacheItem item = this.activity.cacheService.getItem(nextUrl);

                            // Kept only when auto-clear is on and the activity says so
                            if (item.isExpired() &&
                                    !(autoclear && Audio57224.access$3300(this.activity, nextUrl))) {
                                this.activity.cacheService.removeItem(nextUrl, false);
                                forceRefresh = true;
                            }

                            // The state comes from the CacheItem fetched above, even if that entry
                            // was just removed.
                            final CacheState cacheState = item.getState();

                            // With auto-update on, a QUEUED entry starts a download only if the
                            // item has a non-local enclosure. With auto-update off, a QUEUED entry
                            // reaches the else branch, which handles only PLAYING and STREAMING,
                            // so nothing happens to it.
                            if ((autoUpdate) &&
                                    (cacheState == CacheState.QUEUED)) {
                                if (nextItem.hasEnclosure() && !nextItem.getEnclosure().isLocal()) {
                                    this.activity.cacheService.startDownload(nextItem.getUrl(),
                                            false, false);
                                }
                            }
                            else if (((cacheState == CacheState.PLAYING) ||
                                    (cacheState == CacheState.STREAMING)) &&
                                    (!isCurrent ||
                                            !playing)) {
                                // A PLAYING or STREAMING mark is reset to STOPPED when this
                                // playlist is not the player's or this item is not the player's
                                // current one. This leaves at most the current item marked as
                                // active.
                                this.activity.cacheService.setState(nextUrl, CacheState.STOPPED);
                                forceRefresh = true;
                            }
                        }

                        // Update state of current item if needed
                        if (isCurrent && playing) {
                            if (this.activity.service.isPlaying()) {
                                if (this.activity.service.isStreaming()) {
                                    this.activity.cacheService.setState(nextUrl, CacheState.STREAMING);
                                    forceRefresh = true;
                                }
                                else {
                                    this.activity.cacheService.setState(nextUrl, CacheState.PLAYING);
                                    forceRefresh = true;
                                }
                            }
                            else if (this.activity.service.isPaused()) {
                                this.activity.cacheService.setState(nextUrl, CacheState.PAUSED);
                                forceRefresh = true;
                            }
                        }
                    }
                }
            }
            else {
                // Without a player service there is no current item to match, so this pass only
                // removes expired entries.
                final int playlistLength = this.activity.playlist.size();

                for (int i = 0; i < playlistLength; ++i) {
                    // Stop early once cancelled
                    if (isCancelled()) {
                        break;
                    }
                    final AudioItem item = this.activity.playlist.getItem(i);

                    if (item != null) {
                        final String itemUrl = item.getUrl();

                        if (this.activity.cacheService.contains(itemUrl)) {
                            final CacheItem cacheItem = this.activity.cacheService.getItem(itemUrl);

                            // Kept only when auto-clear is on and the activity says so
                            if (cacheItem.isExpired() &&
                                    !(autoclear && Audio57224.access$3300(this.activity, itemUrl))) {
                                this.activity.cacheService.removeItem(itemUrl, false);
                                forceRefresh = true;
                            }
                        }
                    }
                }
            }
        }
        return new Boolean(forceRefresh);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final Boolean forceRefresh = (Boolean) result;

        // A cancelled task skips the redraw, even if entries were removed before cancellation.
        if (!isCancelled()) {
            if (forceRefresh) {
                // The cast to BaseAdapter gives access to notifyDataSetChanged. A null adapter is
                // simply skipped.
                final BaseAdapter adapter = (BaseAdapter) this.activity.getListAdapter();

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * A task which updates the cache status of any cached items in the active list in a
 * background thread.
 */
final class CacheRefreshTask42 extends AsyncTask {
    /**
     * The main activity reference.
     */
    Audio52093 activity;

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected final void onCancelled() {
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(final Object results) {
        /*
         * Check if we were cancelled.
         */
        if (!isCancelled()) {
            /*
             * Update the view's state.
             */
            final boolean changed = (Boolean) results;
            // The list is redrawn only when some cache entry was actually changed in the
            // background.
            if (changed) {
                // The adapter may be gone if the list was torn down before this runs on the UI
                // thread.
                final BaseAdapter adapter =
                        (BaseAdapter) this.activity.getListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final Object doInBackground(final Object[] params) {
        // Set whenever any entry's played flag or state is written; returned boxed as the task
        // result.
        boolean changed = false;

        /*
         * Check if we need to do this.
         */
        if (this.activity.playlist != null && this.activity.audioCacheService != null) {
            /*
             * Get some settings.
             */
            final boolean delete = CacheSettings.isDeleteEnabled();
            // A queued entry is only downloaded here when queued downloading is enabled.
            final boolean queued = CacheSettings.isQueuedDownloadEnabled();
            // Without the playback service no item can be active, so only played flags are reset
            // below.
            if (this.activity.audioService != null) {
                /*
                 * We have a service, determine if we have an active item.
                 */
                final boolean active = this.activity.playlist.matches(
                        this.activity.audioService.getPlaylist());
                // If the service plays a different playlist, an empty item stands in so no entry
                // here matches as current.
                final AudioItem current = active
                        ? this.activity.audioService.getCurrentItem()
                        : AudioItem.empty();

                /*
                 * Check each item in the playlist.
                 */
                final int count = this.activity.playlist.size();
                // The loop checks cancellation each pass so a cancelled refresh stops early.
                for (int loop = 0; loop < count && !isCancelled(); loop++) {
                    AudioItem item = this.activity.playlist.getItem(loop);
                    if (item != null) {
                        final String id = item.getId();
                        // Marks whether this entry is the one the service is playing now.
                        boolean show = item.isSameAs(current);
                        if (this.activity.audioCacheService.contains(id)) {
                            final CacheItem cached = this.activity.audioCacheService.getItem(
                                    id);

                            /*
                             * Reset the played flag unless the entry is waiting to be
                             * deleted.
                             */
                            if (cached.isPlayed()
                                    && !(delete && Audio52093.isPendingDeletion(this.activity, id))) {
                                // An entry waiting for deletion keeps its played flag, which
                                // deletion presumably relies on.
                                this.activity.audioCacheService.setPlayed(id, false);
                                changed = true;
                            }

                            /*
                             * Determine if this item should be cached or stopped.
                             */
                            final CacheState state = cached.getState();
                            // Local or non-cacheable items are never downloaded even when queued.
                            if (queued && state == CacheState.QUEUED) {
                                /*
                                 * Check if this item can be cached.
                                 */
                                if (item.isCacheable() && !item.getLocation().isLocal()) {
                                    /*
                                     * Start the download.
                                     */
                                    this.activity.audioCacheService.download(
                                            item.getId(), false, false);
                                }
                            } else if (state == CacheState.PLAYING
                                    || state == CacheState.STREAMING) {
                                // A playing or streaming mark left on an entry that is no longer
                                // current is reset to stopped.
                                if (!active || !show) {
                                    /*
                                     * This cached item is no longer active.
                                     */
                                    this.activity.audioCacheService.setState(id,
                                            CacheState.STOPPED);
                                    changed = true;
                                }
                            }
                        }

                        /*
                         * Check if this is the active item.
                         */
                        if (active && show) {
                            /*
                             * Check the active state and show the correct cache state.
                             */
                            if (this.activity.audioService.isPlaying()) {
                                // The current item is marked streaming or playing to match the
                                // service, overriding any stop above.
                                if (this.activity.audioService.isStreaming()) {
                                    /*
                                     * Show as streaming.
                                     */
                                    this.activity.audioCacheService.setState(
                                            id,
                                            CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    /*
                                     * Show as playing.
                                     */
                                    this.activity.audioCacheService.setState(
                                            id,
                                            CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (this.activity.audioService.isPaused()) {
                                /*
                                 * Show as paused.
                                 */
                                this.activity.audioCacheService.setState(id,
                                        CacheState.PAUSED);
                                // A current item that is neither playing nor paused keeps whatever
                                // state it had.
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                /*
                 * No service, just reset the played flag of entries as needed.
                 */
                final int count = this.activity.playlist.size();
                // Same played-flag reset as above, without any state changes.
                for (int loop = 0; loop < count && !isCancelled(); loop++) {
                    AudioItem item = this.activity.playlist.getItem(loop);
                    if (item != null) {
                        final String id = item.getId();
                        if (this.activity.audioCacheService.contains(id)) {
                            final CacheItem cached = this.activity.audioCacheService.getItem(
                                    id);
                            /*
                             * Reset the played flag unless the entry is waiting to be
                             * deleted.
                             */
                            if (cached.isPlayed()
                                    && !(delete && Audio52093.isPendingDeletion(this.activity, id))) {
                                this.activity.audioCacheService.setPlayed(id, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        }
        // Boxed so the untyped AsyncTask can hand it to onPostExecute.
        return new Boolean(changed);
    }
}

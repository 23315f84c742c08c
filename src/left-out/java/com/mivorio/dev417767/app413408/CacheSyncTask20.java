/*
 * Reconciles the cache service's per-item records with the player's playlist on a background
 * thread, then refreshes the list if anything changed. doInBackground walks the playlist once. It
 * clears pending-delete flags, queues preloads, sets stale PLAYING or STREAMING records to
 * STOPPED, and copies the service's playback state onto the current item. It returns whether any
 * record was changed, and onPostExecute uses that flag to decide whether to call
 * notifyDataSetChanged. Cancelling stops the walk between items.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask20 extends AsyncTask<Object, Object, Object> {

        /**
         * No constructor assigns this, and doInBackground dereferences it at once, so it must be
         * set before execute.
         */
        Audio57195 player;

        protected final Object doInBackground(Object... args) {

            // Set only when setPendingDelete or setState changes a record; queueDownload alone
            // leaves it false, so a preload does not refresh the list.
            boolean update = false;
            // With no playlist or no cache service, nothing is touched and false is returned.
            if (player.playlist != null && player.cacheService != null) {
                // Both preferences are read once, so every item in this pass is judged with the
                // same values.
                boolean deleteAlreadyPlayed = CachePreferences.shouldDeleteAlreadyPlayed();
                boolean preloadQueued = CachePreferences.shouldPreloadQueued();
                // A bound playback service enables the full reconciliation; without one, only
                // pending-delete flags are cleared in the else branch.
                if (player.service != null) {
                    boolean currentPlaylist = player.playlist.isSame(player.service.getPlaylist());
                    // When the service plays a different playlist, currentItem is the empty item,
                    // so no entry matches and every PLAYING or STREAMING record is reset below.
                    final AudioItem currentItem = currentPlaylist ? player.service.getCurrentItem() : AudioItem.empty();
                    int playlistItemCount = player.playlist.size();
                    for (int i = 0; i < playlistItemCount; i++) {
                        // Checked before each item so cancel(true) ends the walk early; whatever
                        // changes were already made stay made.
                        if (isCancelled()) {
                            break;
                        }
                        AudioItem playlistItem = player.playlist.getItem(i);
                        if (playlistItem == null) {
                            continue;
                        }
                        String playlistItemUri = playlistItem.getUri();
                        boolean isCurrentItem = playlistItem.isSameItem(currentItem);
                        // Items without a cache record skip the cleanup, but the current-item
                        // mirroring below still runs for them.
                        if (player.cacheService.contains(playlistItemUri)) {
                            CacheItem cacheItem = player.cacheService.getItem(playlistItemUri);
                            // Keep the pending deletion only for already played items when that option is on
                            if (cacheItem.isPendingDelete() && !(deleteAlreadyPlayed && player.isAlreadyPlayed(playlistItemUri))) {
                                player.cacheService.setPendingDelete(playlistItemUri, false);
                                update = true;
                            }
                            CacheState cacheState = cacheItem.getState();
                            // A QUEUED record starts a download only when preloading is on, the
                            // item is downloadable and its source is not local.
                            if (preloadQueued && cacheState == CacheState.QUEUED) {
                                if (playlistItem.isDownloadable() && !playlistItem.getSource().isLocal()) {
                                    player.cacheService.queueDownload(playlistItem.getUri(), false, false);
                                }
                            } else if (!(cacheState != CacheState.PLAYING && cacheState != CacheState.STREAMING || (currentPlaylist && isCurrentItem))) {
                                player.cacheService.setState(playlistItemUri, CacheState.STOPPED);
                                update = true;
                            }
                        }
                        // Mirror the service's playback state on the item that is playing now
                        if (currentPlaylist && isCurrentItem) {
                            // A service that is neither playing nor paused leaves the current
                            // item's state unchanged.
                            if (player.service.isPlaying()) {
                                // Streaming takes precedence, so a playing stream is recorded as
                                // STREAMING rather than PLAYING.
                                if (player.service.isStreaming()) {
                                    player.cacheService.setState(playlistItemUri, CacheState.STREAMING);
                                    update = true;
                                } else {
                                    player.cacheService.setState(playlistItemUri, CacheState.PLAYING);
                                    update = true;
                                }
                            } else if (player.service.isPaused()) {
                                player.cacheService.setState(playlistItemUri, CacheState.PAUSED);
                                update = true;
                            }
                        }
                    }
                } else {
                    // With no service, no item can be current, so playback states are left
                    // untouched and only the pending-delete rule applies.
                    int playlistItemCount = player.playlist.size();
                    for (int i = 0; i < playlistItemCount; i++) {
                        if (isCancelled()) {
                            break;
                        }
                        AudioItem playlistItem = player.playlist.getItem(i);
                        if (playlistItem == null) {
                            continue;
                        }
                        String playlistItemUri = playlistItem.getUri();
                        if (player.cacheService.contains(playlistItemUri)) {
                            CacheItem cacheItem = player.cacheService.getItem(playlistItemUri);
                            if (cacheItem.isPendingDelete() && !(deleteAlreadyPlayed && player.isAlreadyPlayed(playlistItemUri))) {
                                player.cacheService.setPendingDelete(playlistItemUri, false);
                                update = true;
                            }
                        }
                    }
                }
            }

            // Boxed because the task's result type is Object; onPostExecute unboxes it.
            return Boolean.valueOf(update);
        }

        protected final void onPostExecute(Object result) {

            boolean update = ((Boolean) result).booleanValue();
            // Runs on the main thread; the list is refreshed only when a record changed and the
            // task was not cancelled.
            if (!isCancelled() && update) {
                // The cast requires the list adapter to be a BaseAdapter; a null adapter just
                // skips the refresh.
                BaseAdapter adapter = (BaseAdapter) player.getListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * Left empty, so a cancelled run never refreshes the list, even when records were already
         * changed before the cancel.
         */
        protected final void onCancelled() {

        }

}

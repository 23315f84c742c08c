/*
 * Runs off the UI thread to bring the cache records of the playlist items in line with the player.
 * Entries no longer kept are marked unavailable, and queued items are downloaded when
 * auto-download is on. The current track's status is set from whether the player is playing,
 * streaming or paused. doInBackground returns whether any record changed, and onPostExecute, back
 * on the UI thread, then redraws the list adapter. The player field must be set before execute is
 * called, and a cancel stops the loop between items and skips the redraw.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Provides an AsyncTask that syncs the cache state of the playlist items with playback
 * and refreshes the list when anything changed.
 */
final class Audio52300MetadataTask extends AsyncTask<Object, Integer, Object> {

    /**
     * Activity whose playlist, cacheService, audioService and list adapter the task reads; nothing
     * here assigns it, so the caller must set it before execute.
     */
    Audio52300 player;

    @Override
    protected final Object doInBackground(Object... params) {
        // Set whenever a cache record is written but not when a download is requested; it alone
        // decides whether the list is redrawn.
        boolean stateChanged = false;

        // With no playlist or no cache service there is nothing to sync, and the task returns
        // false.
        if (player.playlist != null && player.cacheService != null) {
            boolean keepCached = PlaybackPrefs.isKeepCached();
            boolean autoDownload = PlaybackPrefs.isAutoDownload();

            if (player.audioService != null) {
                // If the service is playing another playlist, currentItem becomes the empty item,
                // so no row counts as the current track.
                boolean samePlaylist = player.playlist.contains(player.audioService.getPlaylist());
                AudioItem currentItem = (samePlaylist ? player.audioService.getCurrentItem() : AudioItem.getEmpty());
                int playlistLength = player.playlist.size();

                // isCancelled is checked before each item, so a cancel takes effect between items
                // instead of after the whole list.
                for (int i = 0; i < playlistLength && !isCancelled(); i++) {
                    AudioItem item = player.playlist.get(i);

                    if (item != null) {
                        String cacheId = item.getId();
                        boolean currentTrack = item.isSameAs(currentItem);

                        if (player.cacheService.isTracked(cacheId)) {
                            CacheItem cacheItem = player.cacheService.getItem(cacheId);

                            if (cacheItem.isAvailable()) {
                                // An available entry stays available only when keep-cached is on
                                // and its file still checks as valid; in every other case it is
                                // marked unavailable.
                                if (keepCached && player.isCachedFileValid(cacheId)) {
                                    // Keep it
                                } else {
                                    // Mark it as no longer available
                                    player.cacheService.setAvailable(cacheId, false);
                                    stateChanged = true;
                                }
                            }

                            CacheState cacheState = cacheItem.getState();

                            // A queued entry is downloaded only when auto-download is on, the item
                            // is cacheable and its source is not yet loaded; the request does not
                            // set stateChanged.
                            if (autoDownload && cacheState == CacheState.QUEUED) {
                                // Preload audio from queue
                                if (item.isCacheable() && !item.getSource().isLoaded()) {
                                    player.cacheService.download(item.getId(), false, false);
                                }
                            } else if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {
                                // Mark tracks that are no longer current as stopped
                                if (!samePlaylist || !currentTrack) {
                                    // A PLAYING or STREAMING record is reset to STOPPED when its
                                    // item is not the player's current track or the player is on
                                    // another playlist.
                                    player.cacheService.setStatus(cacheId, CacheState.STOPPED);
                                    stateChanged = true;
                                }
                            }
                        }

                        // The status is written on every pass while the track plays or is paused,
                        // even if it already holds that value and even if the id is untracked, so
                        // a running track always causes a redraw.
                        if (samePlaylist && currentTrack) {
                            if (player.audioService.isPlaying()) {
                                if (player.audioService.isStreaming()) {
                                    player.cacheService.setStatus(cacheId, CacheState.STREAMING);
                                    stateChanged = true;
                                } else {
                                    player.cacheService.setStatus(cacheId, CacheState.PLAYING);
                                    stateChanged = true;
                                }
                            } else if (player.audioService.isPaused()) {
                                player.cacheService.setStatus(cacheId, CacheState.PAUSED);
                                stateChanged = true;
                            }
                        }
                    }
                }
            } else {
                // Player service unavailable

                int playlistLength = player.playlist.size();
                // With no player service, only availability is rechecked; statuses and downloads
                // are left alone.
                for (int i = 0; i < playlistLength && !isCancelled(); i++) {
                    AudioItem item = player.playlist.get(i);

                    if (item != null) {
                        String cacheId = item.getId();

                        if (player.cacheService.isTracked(cacheId)) {
                            CacheItem cacheItem = player.cacheService.getItem(cacheId);

                            if (cacheItem.isAvailable()) {
                                if (keepCached && player.isCachedFileValid(cacheId)) {
                                    // Keep it
                                } else {
                                    // Mark it as no longer available
                                    player.cacheService.setAvailable(cacheId, false);
                                    stateChanged = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return new Boolean(stateChanged);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean stateChanged = (Boolean) result;

        // A cancelled task skips the redraw even when records changed.
        if (!isCancelled()) {
            if (stateChanged) {
                // notifyDataSetChanged makes the list rebind its rows so they show the new cache
                // states.
                BaseAdapter adapter = (BaseAdapter) player.getListAdapter();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    }

}

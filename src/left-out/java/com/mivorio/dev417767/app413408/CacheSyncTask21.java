/*
 * Walks the player's playlist in the background and updates the cache service's record for each
 * item. Pinned items are marked unavailable when they should not stay cached, queued downloads are
 * started, and each item's status follows the audio service. doInBackground reports whether any
 * record changed, and onPostExecute then refreshes the list adapter. Without an audio service,
 * only the pinned-item pass runs.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask21 extends AsyncTask {

    // Brings the cache state of each playlist item in line with the player; returns whether anything changed.
    @Override
    protected Object doInBackground(Object[] args) {
        boolean changed = false;
        int i = 0;
        // With no playlist or no cache service, nothing is touched and the result is false.
        if (player.playlist != null && player.cacheService != null) {
            boolean keepCached = PlaybackPrefs.isKeepCached();
            boolean queueDownloads = PlaybackPrefs.isDownloadQueued();

            String serviceKey;
            if (player.service != null) {
                // When the playlists differ, currentItem is AudioItem.empty(), and playlistSynced
                // is checked again below, so no row is treated as the current track.
                boolean playlistSynced = player.playlist.matches(player.service.getPlaylist());
                AudioItem currentItem = playlistSynced ? player.service.getCurrentItem() : AudioItem.empty();

                i = player.playlist.size();
                // isCancelled is rechecked on every pass, so cancel(true) stops the loop between
                // items; i holds the size read once before the loop.
                for (int k = 0; k < i && !isCancelled(); k++) {
                    AudioItem item = player.playlist.getItem(k);
                    if (item != null) {
                        serviceKey = item.getKey();
                        boolean currentTrack = item.isSameAs(currentItem);
                        CacheItem cacheItem;
                        if (player.cacheService.isTracked(serviceKey)) {
                            cacheItem = player.cacheService.getItem(serviceKey);
                            // A pinned item is marked unavailable when keepCached is off or when
                            // access$3300 returns false for this key; keepCached true with a true
                            // check leaves it pinned.
                            if (cacheItem.isPinned() && (!keepCached || !Audio57207.access$3300(player, serviceKey))) {
                                player.cacheService.setAvailable(serviceKey, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getCacheState();
                            // Starts a download only for a QUEUED item that is downloadable and
                            // not disabled; this branch never sets changed.
                            if (queueDownloads && state == CacheState.QUEUED) {
                                if (item.isDownloadable() && !item.getOptions().isDisabled()) {
                                    player.cacheService.download(item.getKey(), false, false);
                                }
                            } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playlistSynced || !currentTrack)) {
                                player.cacheService.setStatus(serviceKey, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The current track's status follows the service: STREAMING or PLAYING
                        // while playing, PAUSED when paused, otherwise untouched. This runs
                        // whether or not isTracked was true, and while playing it sets changed on
                        // every run.
                        if (playlistSynced && currentTrack) {
                            if (player.service.isPlaying()) {
                                if (player.service.isStreaming()) {
                                    player.cacheService.setStatus(serviceKey, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    player.cacheService.setStatus(serviceKey, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (player.service.isPaused()) {
                                player.cacheService.setStatus(serviceKey, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // Without an audio service, only the pinned-item check runs; status and download
                // handling are skipped.
                i = player.playlist.size();
                for (int k = 0; k < i && !isCancelled(); k++) {
                    AudioItem item = player.playlist.getItem(k);
                    if (item != null) {
                        serviceKey = item.getKey();
                        if (player.cacheService.isTracked(serviceKey)) {
                            CacheItem cacheItem = player.cacheService.getItem(serviceKey);
                            if (cacheItem.isPinned() && (!keepCached || !Audio57207.access$3300(player, serviceKey))) {
                                player.cacheService.setAvailable(serviceKey, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        }

        // Boxed so the flag can travel through AsyncTask's Object result to onPostExecute.
        return new Boolean(changed);
    };

    @Override
    protected void onCancelled() {
    };

    @Override
    protected void onPostExecute(Object o) {
        Boolean changed = (Boolean) o;
        // The adapter refresh happens only when something changed and the task was not cancelled;
        // a null adapter is skipped.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) player.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Not final and not set in this class, so it must be assigned before execute, or
     * doInBackground throws NullPointerException on its first read.
     */
    Audio57207 player;
}

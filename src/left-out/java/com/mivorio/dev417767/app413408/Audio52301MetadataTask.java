package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Provides an AsyncTask that syncs the cache state of the playlist items with playback
 * and refreshes the list when anything changed.
 */
final class Audio52301MetadataTask extends AsyncTask<Object, Integer, Object> {

    /**
     * Must be assigned before execute(); it is used without a null check.
     */
    Audio52301 player;

    @Override
    protected final Object doInBackground(Object... params) {
        boolean stateChanged = false;

        // With no playlist or cache service bound, nothing is synced and the result is false.
        if (player.playlist != null && player.cacheService != null) {
            boolean keepCached = PlaybackPrefs.isKeepCached();
            boolean autoDownload = PlaybackPrefs.isAutoDownload();

            if (player.audioService != null) {
                // Play status counts only if the service plays this playlist; otherwise no item is
                // current.
                boolean samePlaylist = player.playlist.contains(player.audioService.getPlaylist());
                // The empty item matches no entry, so no item is treated as current.
                AudioItem currentItem = (samePlaylist ? player.audioService.getCurrentItem() : AudioItem.getEmpty());
                int playlistLength = player.playlist.size();

                // Checked each pass so cancelling stops the loop; changes already made stay.
                for (int i = 0; i < playlistLength && !isCancelled(); i++) {
                    AudioItem item = player.playlist.get(i);

                    if (item != null) {
                        String cacheId = item.getId();
                        boolean currentTrack = item.isSameAs(currentItem);

                        if (player.cacheService.isTracked(cacheId)) {
                            CacheItem cacheItem = player.cacheService.getItem(cacheId);

                            // An available file stays available only when keeping is on and the
                            // file is still valid.
                            if (cacheItem.isAvailable()) {
                                if (keepCached && player.isCachedFileValid(cacheId)) {
                                    // Keep it
                                } else {
                                    // Mark it as no longer available
                                    player.cacheService.setAvailable(cacheId, false);
                                    stateChanged = true;
                                }
                            }

                            // State read from the earlier fetched item, the value from before this
                            // pass.
                            CacheState cacheState = cacheItem.getState();

                            // Queued items download only with auto download on, and only if
                            // cacheable and not loaded.
                            if (autoDownload && cacheState == CacheState.QUEUED) {
                                // Preload audio from queue
                                if (item.isCacheable() && !item.getSource().isLoaded()) {
                                    player.cacheService.download(item.getId(), false, false);
                                }
                            } else if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {
                                // Mark tracks that are no longer current as stopped
                                if (!samePlaylist || !currentTrack) {
                                    player.cacheService.setStatus(cacheId, CacheState.STOPPED);
                                    stateChanged = true;
                                }
                            }
                        }

                        // The current item's live status is applied after the stale check, so it
                        // wins.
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

        // Boxed to fit the Object result type expected by onPostExecute.
        return new Boolean(stateChanged);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Always a Boolean from doInBackground, so the cast and unboxing are sound.
        Boolean stateChanged = (Boolean) result;

        // A cancelled task skips the refresh even if states already changed.
        if (!isCancelled()) {
            if (stateChanged) {
                BaseAdapter adapter = (BaseAdapter) player.getListAdapter();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
    }

}

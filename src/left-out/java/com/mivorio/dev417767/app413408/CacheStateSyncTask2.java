/*
 * Runs the same per-entry reconciliation for an Audio52109 activity on a background thread and
 * reports through a Boolean whether any cache entry was changed. With a player service bound, it
 * handles availability, prefetch downloads and play states. Without one, it handles availability
 * only. Cancellation ends either loop at the next entry.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Brings the cache entries' states in line with the playback service and refreshes the list when any changed.
final class CacheStateSyncTask2 extends AsyncTask {

    Audio52109 player;

    protected void onCancelled() {
    }

    protected void onPostExecute(Object obj) {
        // The result is always a non-null Boolean, so unboxing is sound; the list is redrawn only
        // for an uncancelled run that changed something.
        if (!isCancelled() && ((Boolean)obj).booleanValue()) {
            BaseAdapter baseAdapter;
            baseAdapter = (BaseAdapter)player.getListAdapter();
            if (baseAdapter != null)
                baseAdapter.notifyDataSetChanged();
        }
        return;
    }

    protected Object doInBackground(Object aobj[]) {
        boolean changed;
        if (player.playlist != null && player.cacheService != null) {
            boolean autoCache = PlaybackPrefs.isAutoCache();
            boolean prefetch = PlaybackPrefs.isPrefetch();
            if (player.playerService != null) {
                // isCurrent can only be true when the service plays from this playlist; in any
                // other case entries are matched against AudioItem.empty().
                boolean inPlayerPlaylist = player.playlist.containsPlaylist(player.playerService.getPlaylist());
                AudioItem currentItem = inPlayerPlaylist ? player.playerService.getCurrentItem() : AudioItem.empty();
                int count = player.playlist.size();
                changed = false;
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem entry = player.playlist.itemAt(i);
                    if (entry != null) {
                        String key = entry.getKey();
                        boolean isCurrent = entry.isSameAs(currentItem);
                        if (player.cacheService.isTracked(key)) {
                            CacheItem cacheItem = player.cacheService.getItem(key);
                            // Availability is cleared for cached entries unless both auto-cache is
                            // on and the key is pinned; for example, auto-cache on with an
                            // unpinned key still clears it.
                            if (cacheItem.isCached() && !(autoCache && Audio52109.isPinned(player, key))) {
                                player.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            // Prefetch downloads only queued, cacheable, non-local entries; when
                            // that branch is not taken, a PLAYING or STREAMING entry other than
                            // the current one drops to STOPPED.
                            if (prefetch && state == CacheState.QUEUED) {
                                if (entry.isCacheable() && !entry.getSource().isLocal()) {
                                    player.cacheService.download(entry.getKey(), false, false);
                                }
                            } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!inPlayerPlaylist || !isCurrent)) {
                                player.cacheService.setStatus(key, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // This step runs whether or not the key is tracked: playing maps to
                        // STREAMING or PLAYING, paused maps to PAUSED, and other states change
                        // nothing.
                        if (inPlayerPlaylist && isCurrent) {
                            if (player.playerService.isPlaying()) {
                                if (player.playerService.isStreaming()) {
                                    player.cacheService.setStatus(key, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    player.cacheService.setStatus(key, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (player.playerService.isPaused()) {
                                player.cacheService.setStatus(key, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // With no player service bound, play states are left alone and only cached,
                // unpinned entries lose availability.
                int count = player.playlist.size();
                changed = false;
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem entry = player.playlist.itemAt(i);
                    if (entry != null) {
                        String key = entry.getKey();
                        if (player.cacheService.isTracked(key) && player.cacheService.getItem(key).isCached() && !(autoCache && Audio52109.isPinned(player, key))) {
                            player.cacheService.setAvailable(key, false);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            if (player.playlist != null) {
                AudioCacheService audiocacheservice = player.cacheService;
            }
            changed = false;
        }
        return new Boolean(changed);
    }
}

/*
 * Reconciles the cache service's per-item records with the Audio57227 playlist on a background
 * thread, then refreshes the list if any record changed. doInBackground walks the playlist and
 * clears an item's cached flag when storage is unreadable or the access$3300 check fails. It
 * starts queued downloads and, while the bound playback service plays this playlist, moves the
 * current item to STREAMING, PLAYING or PAUSED and stops stale PLAYING/STREAMING records.
 * onPostExecute, on the UI thread, reads the returned Boolean to decide whether to call
 * notifyDataSetChanged.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask28 extends AsyncTask {
    /**
     * Must be assigned before execute, because doInBackground dereferences it without a null
     * check.
     */
    Audio57227 player;

    @Override
    protected final Object doInBackground(Object params[]) {
        boolean result = false;
        // With no playlist or no cache service there is nothing to reconcile, so the task reports
        // no change.
        if (player.playlist == null || player.cacheService == null) {
            if (player.playlist != null) {
                AudioCacheService cacheService = player.cacheService;
            }
            result = false;
        } else {
            // Storage state is read once per run, so a mount change during the loop is only seen
            // on the next run.
            boolean storageReadable = StorageState.isReadable();
            boolean storageWritable = StorageState.isWritable();
            boolean playingThisPlaylist;
            boolean changed;
            int count;
            // Without a bound playback service only the cached flags are checked, since the play
            // states come from that service.
            if (player.service != null) {
                // When the service holds another playlist, AudioItem.empty() stands in for the
                // current item, and every later use of isCurrent is also gated on
                // playingThisPlaylist.
                playingThisPlaylist = player.playlist.isSameAs(player.service.getPlaylist());
                AudioItem currentItem;
                if (playingThisPlaylist)
                    currentItem = player.service.getCurrentItem();
                else
                    currentItem = AudioItem.empty();
                count = player.playlist.size();
                changed = false;
                // isCancelled is checked before each item, so a cancel stops the walk between
                // items while updates already made stay in place.
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem item = player.playlist.getItem(i);
                    // A null entry is skipped rather than ending the loop.
                    if (item == null)
                        continue;
                    String key = item.getCacheKey();
                    boolean isCurrent = item.isSameItem(currentItem);
                    if (player.cacheService.contains(key)) {
                        CacheItem cacheItem = player.cacheService.getItem(key);
                        // The cached flag is cleared when storage is unreadable or the access$3300
                        // check returns false for this key.
                        if (cacheItem.isCached() && (!storageReadable || !Audio57227.access$3300(player, key))) {
                            player.cacheService.setCached(key, false);
                            changed = true;
                        }
                        CacheState state = cacheItem.getState();
                        // A queued item starts downloading only when storage is writable and the
                        // item is downloadable from a non-local source; otherwise its record is
                        // left queued.
                        if (storageWritable && state == CacheState.QUEUED) {
                            if (item.isDownloadable() && !item.getSource().isLocal())
                                player.cacheService.startDownload(item.getCacheKey(), false, false);
                        } else
                        if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playingThisPlaylist || !isCurrent)) {
                            player.cacheService.setState(key, CacheState.STOPPED);
                            changed = true;
                        }
                    }
                    // Only the current item of the playlist being played goes on to receive a live
                    // play state.
                    if (!playingThisPlaylist || !isCurrent)
                        continue;
                    // Streaming takes priority over plain playing; when the service is neither
                    // playing nor paused, the record is not touched here.
                    if (player.service.isPlaying()) {
                        if (player.service.isStreaming()) {
                            // changed is set on every run that sees the current item playing, even
                            // if its state was already the same, so the list refreshes after each
                            // such run.
                            player.cacheService.setState(key, CacheState.STREAMING);
                            changed = true;
                            continue;
                        }
                        player.cacheService.setState(key, CacheState.PLAYING);
                        changed = true;
                        continue;
                    }
                    if (player.service.isPaused()) {
                        player.cacheService.setState(key, CacheState.PAUSED);
                        changed = true;
                    }
                }

            } else {
                // This is the same cached-flag check as above, without any play-state handling.
                count = player.playlist.size();
                changed = false;
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem item = player.playlist.getItem(i);
                    if (item == null)
                        continue;
                    String key = item.getCacheKey();
                    if (player.cacheService.contains(key)) {
                        CacheItem cacheItem = player.cacheService.getItem(key);
                        if (cacheItem.isCached() && (!storageReadable || !Audio57227.access$3300(player, key))) {
                            player.cacheService.setCached(key, false);
                            changed = true;
                        }
                    }
                }

            }
            result = changed;
        }
        // The result is boxed so that onPostExecute can read it as a Boolean.
        return new Boolean(result);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean)result;
        // A cancelled task skips the refresh, and the adapter may still be null before the list is
        // set up.
        if (!isCancelled() && changed.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter)player.getListAdapter();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}

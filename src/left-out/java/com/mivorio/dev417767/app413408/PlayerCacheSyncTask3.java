/*
 * Runs in the background to bring the cache service's entries in line with Audio52336's playlist
 * and player, then refreshes the list when any entry changed. doInBackground goes item by item: it
 * clears availability unless the cache is usable and access$3300 keeps the URL. It also starts
 * pending downloads when allowed and sets playing, streaming or paused only on the player's
 * current item. The Boolean it returns reaches onPostExecute on the UI thread, which calls
 * notifyDataSetChanged only for true. owner must be assigned before execute, because
 * doInBackground dereferences it unguarded.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlayerCacheSyncTask3 extends AsyncTask {

    Audio52336 owner;

    @Override
    protected final Object doInBackground(Object[] params) {
        // Becomes true on any availability or status write, but not when a download is only
        // started.
        boolean needsRefresh = false;
        // Without a playlist or cache service the pass does nothing and returns false.
        if (owner.playlist != null && owner.cacheService != null) {
            boolean keepsCache = PlaybackPrefs.isCacheUsable();
            // queued is the download preference; it decides whether QUEUED entries get started.
            boolean queued = PlaybackPrefs.canDownload();
            if (owner.playerService != null) {
                // Only when the player holds this same playlist is its current item used;
                // otherwise items are matched against AudioItem.empty().
                boolean loadedPlaylist = owner.playlist.isSameAs(owner.playerService.getPlaylist());
                AudioItem current = loadedPlaylist ? owner.playerService.getCurrentItem() : AudioItem.empty();
                int count = owner.playlist.size();
                for (int i = 0; i < count; i++) {
                    // Checked per item, so cancelling stops between items while keeping writes
                    // already made.
                    if (isCancelled()) {
                        break;
                    }
                    AudioItem item = owner.playlist.getItem(i);
                    if (item == null) continue;
                    String url = item.getUrl();
                    boolean isCurrent = item.isSameAs(current);
                    if (owner.cacheService.isTracked(url)) {
                        CacheItem cachedItem = owner.cacheService.getItem(url);
                        if (cachedItem.isAvailable()) {
                            // Example: keepsCache true and access$3300 true keep the entry
                            // available; if either is false, setAvailable(url, false) follows.
                            boolean preservable = keepsCache && Audio52336.access$3300(owner, url);
                            if (!preservable) {
                                owner.cacheService.setAvailable(url, false);
                                needsRefresh = true;
                            }
                        }
                        CacheState status = cachedItem.getState();
                        if (queued && status == CacheState.QUEUED) {
                            // Local or non-cacheable items are never downloaded, even when queued.
                            if (item.isCacheable() && !item.getLocation().isLocal()) {
                                owner.cacheService.download(item.getUrl(), false, false);
                            }
                        } else if (status == CacheState.PLAYING || status == CacheState.STREAMING) {
                            // Clears playing or streaming marks left on items that are not the
                            // player's current one.
                            if (!loadedPlaylist || !isCurrent) {
                                owner.cacheService.setStatus(url, CacheState.STOPPED);
                                needsRefresh = true;
                            }
                        }
                    }
                    // Sits outside the isTracked block, so the current URL gets a status even when
                    // untracked. isPlaying is tested before isPaused, and neither leaves the
                    // status unchanged.
                    if (loadedPlaylist && isCurrent) {
                        if (owner.playerService.isPlaying()) {
                            if (owner.playerService.isStreaming()) {
                                owner.cacheService.setStatus(url, CacheState.STREAMING);
                            } else {
                                owner.cacheService.setStatus(url, CacheState.PLAYING);
                            }
                            needsRefresh = true;
                        } else if (owner.playerService.isPaused()) {
                            owner.cacheService.setStatus(url, CacheState.PAUSED);
                            needsRefresh = true;
                        }
                    }
                }
            } else {
                // Without a player service only the availability pass runs, and statuses stay as
                // they are.
                int count = owner.playlist.size();
                for (int i = 0; i < count; i++) {
                    if (isCancelled()) {
                        break;
                    }
                    AudioItem item = owner.playlist.getItem(i);
                    if (item == null) continue;
                    String url = item.getUrl();
                    if (owner.cacheService.isTracked(url)) {
                        CacheItem cachedItem = owner.cacheService.getItem(url);
                        if (cachedItem.isAvailable()) {
                            boolean preservable = keepsCache && Audio52336.access$3300(owner, url);
                            if (!preservable) {
                                owner.cacheService.setAvailable(url, false);
                                needsRefresh = true;
                            }
                        }
                    }
                }
            }
        }
        return needsRefresh;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean refresh = (Boolean) result;
        // Skipped if the task was cancelled or reported no change.
        if (!isCancelled() && refresh) {
            BaseAdapter adapter = (BaseAdapter) owner.getListAdapter();
            // Null adapter is tolerated.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onCancelled() {
    }
}

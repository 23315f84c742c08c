/*
 * Runs in the background to bring the cache service's per-track state in line with the playlist
 * and player, then refreshes the list if anything changed. With a bound audio service it clears
 * availability, starts queued downloads, resets stale playing marks and stamps the current track
 * as playing, streaming or paused; without one it only clears availability. doInBackground reports
 * whether any state was written, and onPostExecute uses that to notify the adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class Audio52157CacheStateTask extends AsyncTask {
    /**
     * Not set in a constructor; it must be assigned before execute, since doInBackground
     * dereferences it at once.
     */
    Audio52157 owner;

    @Override
    protected final Object doInBackground(Object... params) {
        // With nothing to compare against, the task reports no change and the list is left alone.
        if (owner.playlist == null || owner.audioCacheService == null) {
            return new Boolean(false);
        }
        int count = owner.playlist.getCount();
        boolean anyChanged = false;
        // Both preferences are read once per run, before the loop.
        boolean keepInCache = PlaybackPrefs.isKeepInCacheEnabled();
        boolean cacheWhenPlaying = PlaybackPrefs.isCacheWhenPlayingEnabled();

        if (owner.audioService != null) {
            AudioService svc = owner.audioService;
            boolean isThisPlaylist = owner.playlist.isSameAs(svc.getPlaylist());
            // When the service plays another playlist, items are compared with AudioItem.empty()
            // instead of a real current item.
            AudioItem currentItem = isThisPlaylist ? svc.getCurrentItem() : AudioItem.empty();

            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem item = owner.playlist.getItem(i);
                if (item != null) {
                    String id = item.getId();
                    boolean isCurrentTrack = item.isSameAs(currentItem);
                    if (owner.audioCacheService.isTracked(id)) {
                        CacheItem ci = owner.audioCacheService.getItem(id);
                        // Tracks lose availability unless keep-in-cache is on and this id is kept;
                        // e.g. with keepInCache false every available tracked item is cleared.
                        if (ci.isAvailable() && !(keepInCache && Audio52157.isKeptInCache(owner, id))) {
                            owner.audioCacheService.setAvailable(id, false);
                            anyChanged = true;
                        }
                        CacheState st = ci.getState();
                        // Queued, downloadable, non-local tracks start downloading; this does not
                        // set anyChanged.
                        if (cacheWhenPlaying && st == CacheState.QUEUED) {
                            if (item.isDownloadable() && !item.getSource().isLocal())
                                owner.audioCacheService.download(item.getId(), false, false);
                        } else if (st == CacheState.PLAYING || st == CacheState.STREAMING) {
                            // A playing or streaming mark on anything but the current track of
                            // this playlist is reset to stopped.
                            if (!isThisPlaylist || !isCurrentTrack) {
                                owner.audioCacheService.setStatus(id, CacheState.STOPPED);
                                anyChanged = true;
                            }
                        }
                    }
                    // Runs whether or not the id is tracked; a current track that is neither
                    // playing nor paused keeps its status.
                    if (isThisPlaylist && isCurrentTrack) {
                        if (svc.isPlaying()) {
                            if (svc.isStreaming()) {
                                owner.audioCacheService.setStatus(id, CacheState.STREAMING);
                                anyChanged = true;
                            } else {
                                owner.audioCacheService.setStatus(id, CacheState.PLAYING);
                                anyChanged = true;
                            }
                        } else if (svc.isPaused()) {
                            owner.audioCacheService.setStatus(id, CacheState.PAUSED);
                            anyChanged = true;
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem item = owner.playlist.getItem(i);
                if (item != null) {
                    String id = item.getId();
                    if (owner.audioCacheService.isTracked(id)) {
                        CacheItem ci = owner.audioCacheService.getItem(id);
                        if (!ci.isAvailable()) continue;
                        if (!(keepInCache && Audio52157.isKeptInCache(owner, id))) {
                            owner.audioCacheService.setAvailable(id, false);
                            anyChanged = true;
                        }
                    }
                }
            }
        }
        return new Boolean(anyChanged);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean) result;
        // changed is never null here, since doInBackground returns a Boolean on every path.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) owner.getListAdapter();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Background pass that reconciles cache records with the activity's playlist and the player. For
 * each tracked item it withdraws availability of cached entries unless they are kept for
 * auto-caching, starts queued downloads when that preference is set, and moves stale PLAYING or
 * STREAMING entries to STOPPED, while the current item of the playing list gets its live status.
 * The Boolean result tells onPostExecute whether to refresh the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTaskAlt2 extends AsyncTask {
    /**
     * Must be assigned before execute, since doInBackground dereferences it without a null check.
     */
    Audio52149 audio;

    protected final Object doInBackground(Object[] params) {
        boolean changed = false;

        if ((audio.playlist == null) || (audio.cacheService == null)) {
            if (audio.playlist != null) {
                AudioCacheService cacheService = audio.cacheService;
            }
        } else {
            // Both preferences are read once per run, so a change made during a pass applies from
            // the next run.
            boolean autoCacheOnPlay = PlaybackPrefs.isAutoCacheOnPlay();
            boolean startQueuedOnWake = PlaybackPrefs.isStartQueuedOnWake();
            if (audio.playbackService != null) {
                // An item can count as current only when the activity's list is the one the
                // service plays; otherwise every PLAYING or STREAMING entry gets stopped.
                boolean currentPlaylist = audio.playlist.isSameAs(audio.playbackService.getPlaylist());
                AudioItem currentItem;
                int count;
                if (currentPlaylist) {
                    currentItem = audio.playbackService.getCurrentItem();
                } else {
                    currentItem = AudioItem.empty();
                }
                count = audio.playlist.size();
                boolean changed2 = false;

                int i = 0;
                // Cancellation is checked before each item, so a cancelled run stops part way and
                // keeps the changes already made.
                while ((i < count) && (!isCancelled())) {
                    boolean isCurrent;
                    AudioItem tempItem = audio.playlist.getItem(i);
                    if (tempItem != null) {
                        String url = tempItem.getUrl();
                        isCurrent = tempItem.matches(currentItem);
                        // check to see if this audio should be removed from the cache
                        if (audio.cacheService.isTracked(url)) {
                            CacheItem cacheItem = audio.cacheService.getItem(url);
                            if (cacheItem.isCached() && !(autoCacheOnPlay && audio.shouldKeepCached(url))) {
                                audio.cacheService.setAvailable(url, false);
                                changed2 = true;
                            }
                            // State comes from the record fetched above, before any status this
                            // item gets below.
                            CacheState state = cacheItem.getState();
                            if (startQueuedOnWake && (state == CacheState.QUEUED)) {
                                if (tempItem.isDownloadable() && !tempItem.getCacheInfo().isComplete()) {
                                    audio.cacheService.download(tempItem.getUrl(), false, false);
                                }
                            } else if ((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) {
                                if (!currentPlaylist || !isCurrent) {
                                    audio.cacheService.setStatus(url, CacheState.STOPPED);
                                    changed2 = true;
                                }
                            }
                        }
                        // This step runs even for untracked items, marking the current item
                        // STREAMING, PLAYING or PAUSED from the service; a stopped player leaves
                        // its status unchanged.
                        if (currentPlaylist && isCurrent) {
                            if (audio.playbackService.isPlaying()) {
                                if (audio.playbackService.isStreaming()) {
                                    audio.cacheService.setStatus(url, CacheState.STREAMING);
                                    changed2 = true;
                                } else {
                                    audio.cacheService.setStatus(url, CacheState.PLAYING);
                                    changed2 = true;
                                }
                            } else if (audio.playbackService.isPaused()) {
                                audio.cacheService.setStatus(url, CacheState.PAUSED);
                                changed2 = true;
                            }
                        }
                    }
                    i++;
                }
                changed = changed2;
            } else {
                // Without a player only the availability pass runs; no status changes or downloads
                // happen.
                count = audio.playlist.size();
                changed = false;
                for (int i = 0; (i < count) && (!isCancelled()); i++) {
                    String url;
                    AudioItem tempItem = audio.playlist.getItem(i);
                    if ((tempItem != null) && audio.cacheService.isTracked(url = tempItem.getUrl())
                            && audio.cacheService.getItem(url).isCached() && !(autoCacheOnPlay && audio.shouldKeepCached(url))) {
                        audio.cacheService.setAvailable(url, false);
                        changed = true;
                    }
                }
            }
        }
        return new Boolean(changed);
    }

    protected final void onPostExecute(Object result) {
        Boolean update = (Boolean) result;
        // A cancelled or unchanged run skips notifyDataSetChanged, so the list is redrawn only
        // when some record changed.
        if (!isCancelled() && update.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Nothing is undone on cancel; calls already made to the cache service stay applied.
     */
    protected final void onCancelled() {}
}

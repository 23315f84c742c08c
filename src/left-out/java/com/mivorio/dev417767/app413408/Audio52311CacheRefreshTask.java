/*
 * Off the UI thread, brings the cache service's per-item records in line with Audio52311's
 * playlist. Each pass clears availability flags, restarts queued prefetches, stops stale PLAYING
 * or STREAMING records and stamps the current item with the service's live state. It returns true
 * if any visible state changed. onPostExecute uses that flag to decide whether to refresh the list
 * adapter on the UI thread.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Untyped AsyncTask: params are unused, and a Boolean result goes from doInBackground to
 * onPostExecute.
 */
final class Audio52311CacheRefreshTask extends AsyncTask {
    /**
     * Owner read for playlist, services and adapter. Nothing here assigns it, so it must be set
     * before execute(), or the first dereference fails.
     */
    Audio52311 audio;

    /**
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        // Becomes true on any write that changes a row's display; restarting a prefetch download
        // does not count.
        boolean changed = false;
        // Missing playlist or cache service: nothing to reconcile, return false, and no adapter
        // refresh follows.
        if (audio.playlist == null || audio.cacheService == null) {
            return new Boolean(changed);
        }

        // Read once, so every item in the pass sees the same preference values.
        boolean keepCached = PlaybackPrefs.isKeepCached();
        boolean prefetch = PlaybackPrefs.isPrefetchEnabled();

        if (audio.audioService != null) {
            // When the service holds another playlist, currentItem is AudioItem.none(), so no item
            // here is treated as the current song.
            boolean current = audio.playlist.matches(audio.audioService.getPlaylist());
            AudioItem currentItem = current ? audio.audioService.getCurrentItem() : AudioItem.none();

            int count = audio.playlist.size();
            // Cancellation is checked before each item; writes already made are kept.
            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem audioItem = audio.playlist.get(i);
                if (audioItem != null) {
                    String key = audioItem.getKey();
                    boolean currentSong = audioItem.isSameAs(currentItem);

                    if (audio.cacheService.isTracked(key)) {
                        CacheItem cacheItem = audio.cacheService.getItem(key);
                        if (cacheItem.isAvailable()) {
                            // Example: keepCached false always clears availability. With
                            // keepCached true, availability is cleared only when
                            // access$3300(audio, key) returns false.
                            if (!keepCached || !Audio52311.access$3300(audio, key)) {
                                audio.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                        }

                        // Resume prefetching
                        CacheState status = cacheItem.getState();
                        // With prefetch off, a QUEUED item reaches the else-if, which does not
                        // match, so it stays queued untouched.
                        if (prefetch && status == CacheState.QUEUED) {
                            // Only downloadable items whose options are cacheable are restarted.
                            if (audioItem.isDownloadable() && audioItem.getOptions().isCacheable()) {
                                audio.cacheService.download(audioItem.getKey(), false, false);
                            }
                        }

                        // Check if last play / stream may have been interrupted.
                        else if (status == CacheState.PLAYING || status == CacheState.STREAMING) {
                            // A PLAYING or STREAMING record that is not the current song of the
                            // service's playlist is reset to STOPPED; the current one is handled
                            // below.
                            if (!current || !currentSong) {
                                audio.cacheService.setStatus(key, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                    }

                    // Set status of the current item.
                    if (current && currentSong) {
                        // Stream playing gives STREAMING, other playing gives PLAYING, and paused
                        // gives PAUSED; in any other service state the record is left as is.
                        // Untracked keys are also written here.
                        if (audio.audioService.isPlaying()) {
                            if (audio.audioService.isStreaming()) {
                                audio.cacheService.setStatus(key, CacheState.STREAMING);
                                changed = true;
                            } else {
                                audio.cacheService.setStatus(key, CacheState.PLAYING);
                                changed = true;
                            }
                        } else if (audio.audioService.isPaused()) {
                            audio.cacheService.setStatus(key, CacheState.PAUSED);
                            changed = true;
                        }
                    }
                }
            }
        }
        // Without the playback service only the cache availability is updated.
        else {
            // Availability-only pass, since prefetch and status handling need the playback
            // service.
            int count = audio.playlist.size();
            for (int i = 0; i < count && !isCancelled(); i++) {
                AudioItem audioItem = audio.playlist.get(i);
                if (audioItem != null) {
                    String key = audioItem.getKey();
                    if (audio.cacheService.isTracked(key)) {
                        CacheItem cacheItem = audio.cacheService.getItem(key);
                        if (cacheItem.isAvailable()) {
                            if (!keepCached || !Audio52311.access$3300(audio, key)) {
                                audio.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        }

        // Boxed for AsyncTask to hand to onPostExecute.
        return new Boolean(changed);
    }

    /**
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected final void onCancelled() {
        // Nothing to do.
    }

    /**
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object o) {
        Boolean changed = (Boolean) o;
        // Refreshes only on change; the cast requires the list adapter to be a BaseAdapter.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

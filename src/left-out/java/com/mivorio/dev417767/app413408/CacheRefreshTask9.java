/*
 * Background pass that brings the cache service's per-URL records in line with an Audio52150's
 * playlist, then refreshes the list if anything changed. doInBackground walks the playlist once:
 * it clears cached flags that fail the storage check, starts queued prefetch downloads, and moves
 * playing or streaming marks onto the item the audio service is on. It returns a Boolean that
 * onPostExecute unboxes to decide on notifyDataSetChanged. The audio field must be set before
 * execution, since no constructor sets it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask9 extends AsyncTask {
    Audio52150 audio;

    protected final Object doInBackground(Object[] params) {
        boolean changed;
        if (this.audio.playlist != null && this.audio.cacheService != null) {
            boolean allowStorage = PlaybackPrefs.isStorageAllowed();
            boolean prefetch = PlaybackPrefs.isPrefetchEnabled();
            // With an audio service present the pass also reconciles playback states; without one
            // it only rechecks cached flags.
            if (this.audio.audioService != null) {
                // Playback marks are only trusted when the service plays this same playlist;
                // otherwise every PLAYING or STREAMING mark is reset to STOPPED and none is set.
                boolean trackListHasPlaying = this.audio.playlist.isSameAs(this.audio.audioService.getPlaylist());
                AudioItem playingItem = trackListHasPlaying ? this.audio.audioService.getCurrentItem() : AudioItem.empty();
                int count = this.audio.playlist.size();
                changed = false;
                for (int i = 0; i < count; i++) {
                    // Cancelling stops the walk early; changes already made stay, and
                    // onPostExecute ignores the result once cancelled.
                    if (isCancelled()) {
                        break;
                    }
                    AudioItem audioItem = this.audio.playlist.get(i);
                    if (audioItem != null) {
                        String url = audioItem.getUrl();
                        boolean isPlayingItem = audioItem.isSameAs(playingItem);
                        if (this.audio.cacheService.contains(url)) {
                            CacheItem cacheItem = this.audio.cacheService.get(url);
                            if (cacheItem.isCached()) {
                                // Short-circuit: when storage is not allowed, access$3300 is not
                                // called and every cached flag is cleared.
                                boolean saved = allowStorage && Audio52150.access$3300(audio, url);
                                if (!saved) {
                                    this.audio.cacheService.setCached(url, false);
                                    changed = true;
                                }
                            }
                            CacheState cacheState = cacheItem.getState();
                            if (prefetch && cacheState == CacheState.QUEUED) {
                                if (audioItem.isCacheable()) {
                                    if (!audioItem.getDownload().isFinished()) {
                                        this.audio.cacheService.startDownload(audioItem.getUrl(), false, false);
                                    }
                                }
                            } else if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {
                                // Example: the service streams item 2 of this three-item playlist;
                                // stale STREAMING marks on items 1 and 3 become STOPPED here, and
                                // item 2 keeps its mark for the block below.
                                if (!trackListHasPlaying || !isPlayingItem) {
                                    this.audio.cacheService.setState(url, CacheState.STOPPED);
                                    changed = true;
                                }
                            }
                        }
                        // The current item's state is rewritten from the service on each pass and
                        // counts as a change even when unchanged, so a playing or paused track
                        // refreshes the list every run; neither playing nor paused leaves it
                        // alone.
                        if (trackListHasPlaying && isPlayingItem) {
                            if (this.audio.audioService.isPlaying()) {
                                if (this.audio.audioService.isStreaming()) {
                                    this.audio.cacheService.setState(url, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    this.audio.cacheService.setState(url, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (this.audio.audioService.isPaused()) {
                                this.audio.cacheService.setState(url, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                int count = this.audio.playlist.size();
                changed = false;
                for (int i = 0; i < count; i++) {
                    if (isCancelled()) {
                        break;
                    }
                    AudioItem audioItem = this.audio.playlist.get(i);
                    if (audioItem != null) {
                        String url = audioItem.getUrl();
                        if (this.audio.cacheService.contains(url) && this.audio.cacheService.get(url).isCached()) {
                            boolean saved = allowStorage && Audio52150.access$3300(audio, url);
                            if (!saved) {
                                this.audio.cacheService.setCached(url, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        } else {
            changed = false;
        }
        return changed;
    }

    protected final void onCancelled() {
    }

    protected final void onPostExecute(Object param) {
        // A list adapter that is not set yet means no refresh, even when entries changed.
        boolean changed = (Boolean) param;
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

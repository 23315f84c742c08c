/*
 * Reconciles each cached playlist entry with playback on a background thread, then redraws the
 * list on the UI thread if anything changed. doInBackground clears stale active flags, stops
 * entries that no longer play, and marks the service's current track as playing, streaming or
 * paused. Its Boolean result drives onPostExecute. The audio field must be assigned before
 * execute, since the constructor leaves it null.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask22 extends AsyncTask {
    Audio52159 audio;

    CacheRefreshTask22() {
    }

    // Brings the cached tracks' states in line with what the audio service is playing.
    @Override
    protected Object doInBackground(Object[] params) {
        boolean changed = false;
        // With no playlist or no cache service there is nothing to compare, so the task returns
        // false and the list is not redrawn.
        if (this.audio.playlist == null || this.audio.audioCacheService == null) {
            if (this.audio.playlist != null) {
                AudioCacheService cacheService = this.audio.audioCacheService;
            }
            return new Boolean(changed);
        }
        boolean toggleOn = CachePreferences.isToggleOn();
        boolean clearDownloads = CachePreferences.shouldClearDownloads();
        if (this.audio.audioService != null) {
            // The current item only counts when the service plays this same playlist; otherwise an
            // empty item is used, so no entry matches it.
            boolean correctPlaylist = this.audio.playlist.isSamePlaylist(this.audio.audioService.getPlaylist());
            AudioItem playingItem = correctPlaylist ? this.audio.audioService.getCurrentItem() : AudioItem.empty();
            int numTracks = this.audio.playlist.getCount();
            // Checking isCancelled on each pass lets a cancelled task stop early, and entries
            // already updated stay updated.
            for (int i = 0;
                 i < numTracks && !isCancelled();
                 i++) {
                AudioItem item = this.audio.playlist.getItem(i);
                if (item != null) {
                    String trackNum = item.getKey();
                    boolean sameTrack = item.isSameAs(playingItem);
                    if (this.audio.audioCacheService.contains(trackNum)) {
                        CacheItem cacheItem = this.audio.audioCacheService.get(trackNum);
                        // An active entry keeps its flag only while the toggle preference is on
                        // and the track counts as playing; if either fails, the flag is dropped.
                        if (cacheItem.isActive() && !(toggleOn && Audio52159.isTrackPlaying(this.audio, trackNum))) {
                            this.audio.audioCacheService.setActive(trackNum, false);
                            changed = true;
                        }
                        CacheState state = cacheItem.getState();
                        // When downloads are to be cleared, a queued cacheable entry that is not
                        // local is unqueued. This path leaves changed alone, so by itself it never
                        // redraws the list.
                        if (clearDownloads && state == CacheState.QUEUED) {
                            if (item.isCacheable() && !item.getLocation().isLocal()) {
                                this.audio.audioCacheService.setQueued(item.getKey(), false, false);
                            }
                        } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!correctPlaylist || !sameTrack)) {
                            this.audio.audioCacheService.setState(trackNum, CacheState.STOPPED);
                            changed = true;
                        }
                    }
                    // Runs whether or not the entry is cached and writes the live state for the
                    // one matching track; a service that is neither playing nor paused writes
                    // nothing.
                    if (correctPlaylist && sameTrack) {
                        if (this.audio.audioService.isPlaying()) {
                            if (this.audio.audioService.isStreaming()) {
                                this.audio.audioCacheService.setState(trackNum, CacheState.STREAMING);
                                changed = true;
                            } else {
                                this.audio.audioCacheService.setState(trackNum, CacheState.PLAYING);
                                changed = true;
                            }
                        } else if (this.audio.audioService.isPaused()) {
                            this.audio.audioCacheService.setState(trackNum, CacheState.PAUSED);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            // Without a service only active flags are reconciled; playing and streaming states are
            // left as they are.
            int numTracks = this.audio.playlist.getCount();
            for (int i = 0;
                 i < numTracks && !isCancelled();
                 i++) {
                AudioItem item = this.audio.playlist.getItem(i);
                if (item != null) {
                    String trackNum = item.getKey();
                    if (this.audio.audioCacheService.contains(trackNum)) {
                        CacheItem cacheItem = this.audio.audioCacheService.get(trackNum);
                        if (cacheItem.isActive() && !(toggleOn && Audio52159.isTrackPlaying(this.audio, trackNum))) {
                            this.audio.audioCacheService.setActive(trackNum, false);
                            changed = true;
                        }
                    }
                }
            }
        }
        return new Boolean(changed);
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(Object result) {
        // Redraws only when at least one entry changed and the task was not cancelled.
        boolean changed = ((Boolean) result).booleanValue();
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) this.audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

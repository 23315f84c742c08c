/*
 * Reconciles each cached entry of the Audio52158 playlist with storage and playback in the
 * background, then redraws the list on the UI thread if anything changed. Entries are keyed by
 * URI. Availability follows storage readability, queued items are downloaded while storage is
 * writable, and playback states are matched to the service's current track. audio is not set by
 * the constructor and must be assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask10 extends AsyncTask {
    Audio52158 audio;

    CacheRefreshTask10() {
    }

    // Brings the cached tracks' states in line with what the audio service is playing.
    @Override
    protected Object doInBackground(Object[] params) {
        boolean changed = false;
        // A missing playlist or cache service means no work; false is returned and onPostExecute
        // skips the redraw.
        if (this.audio.playlist == null || this.audio.audioCacheService == null) {
            if (this.audio.playlist != null) {
                AudioCacheService cacheService = this.audio.audioCacheService;
            }
            return new Boolean(changed);
        }
        // Both storage flags are read once per run, so a change during the walk is only seen on
        // the next run.
        boolean storageReadable = PodcastPreferences.isStorageReadable();
        boolean storageWritable = PodcastPreferences.isStorageWritable();
        if (this.audio.audioService != null) {
            // Only a service playing this same playlist supplies a current item; otherwise the
            // empty item matches no entry.
            boolean correctPlaylist = this.audio.playlist.isSamePlaylist(this.audio.audioService.getPlaylist());
            AudioItem playingItem = correctPlaylist ? this.audio.audioService.getCurrentItem() : AudioItem.empty();
            int numTracks = this.audio.playlist.size();
            // Stops early once cancelled, leaving earlier updates in place.
            for (int i = 0;
                 i < numTracks && !isCancelled();
                 i++) {
                AudioItem item = this.audio.playlist.getItem(i);
                if (item != null) {
                    String uri = item.getUri();
                    boolean sameTrack = AudioItem.isSameTrack(item, playingItem);
                    // Untracked URIs skip the cache checks but can still receive a live state
                    // below.
                    if (this.audio.audioCacheService.isTracked(uri)) {
                        CacheItem cacheItem = this.audio.audioCacheService.getItem(uri);
                        // The available flag is dropped unless storage is readable and the track's
                        // file exists.
                        if (cacheItem.isCached() && !(storageReadable && Audio52158.isCached(this.audio, uri))) {
                            this.audio.audioCacheService.setAvailable(uri, false);
                            changed = true;
                        }
                        CacheState state = cacheItem.getState();
                        // While storage is writable, queued cacheable items are downloaded; this
                        // branch does not set changed, so the list is not redrawn for it alone.
                        if (storageWritable && state == CacheState.QUEUED) {
                            if (item.isCacheable() && !item.getTrackType().isLiveStream()) {
                                this.audio.audioCacheService.download(item.getUri(), false, false);
                            }
                        } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!correctPlaylist || !sameTrack)) {
                            this.audio.audioCacheService.setStatus(uri, CacheState.STOPPED);
                            changed = true;
                        }
                    }
                    // For the matching entry the service decides. Playing maps to STREAMING or
                    // PLAYING according to isStreaming, paused maps to PAUSED, and any other state
                    // writes nothing.
                    if (correctPlaylist && sameTrack) {
                        if (this.audio.audioService.isPlaying()) {
                            if (this.audio.audioService.isStreaming()) {
                                this.audio.audioCacheService.setStatus(uri, CacheState.STREAMING);
                                changed = true;
                            } else {
                                this.audio.audioCacheService.setStatus(uri, CacheState.PLAYING);
                                changed = true;
                            }
                        } else if (this.audio.audioService.isPaused()) {
                            this.audio.audioCacheService.setStatus(uri, CacheState.PAUSED);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            // With no service only availability is checked, and playing states are never stopped.
            int numTracks = this.audio.playlist.size();
            for (int i = 0;
                 i < numTracks && !isCancelled();
                 i++) {
                AudioItem item = this.audio.playlist.getItem(i);
                if (item != null) {
                    String uri = item.getUri();
                    if (this.audio.audioCacheService.isTracked(uri)) {
                        CacheItem cacheItem = this.audio.audioCacheService.getItem(uri);
                        if (cacheItem.isCached() && !(storageReadable && Audio52158.isCached(this.audio, uri))) {
                            this.audio.audioCacheService.setAvailable(uri, false);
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
        boolean changed = ((Boolean) result).booleanValue();
        // The list is redrawn only for a real change on a task that was not cancelled.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) this.audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Brings the cache service's per-track records in line with the playlist and playback, off the UI
 * thread. For each tracked item it marks cached entries unavailable when storage or the file check
 * fails, starts downloads for queued entries, and moves playing, streaming and paused status onto
 * the service's current track. doInBackground returns whether any record changed, and
 * onPostExecute refreshes the list adapter only in that case. Without a playlist or cache service
 * nothing happens; without an audio service only availability is checked.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateTask2 extends AsyncTask implements CancellableTask {

    @Override
    protected final Object doInBackground(Object[] params) {
        boolean changed = false;
        // The storage checks are read once here, so every item in this pass sees the same values.
        if (audio.playlist != null && audio.cacheService != null) {
            boolean storageReadable = PodcastPreferences.isStorageReadable();
            boolean storageWritable = PodcastPreferences.isStorageWritable();
            if (audio.audioService != null) {
                // Only when the service plays this same playlist does its current item count as
                // playing; otherwise AudioItem.empty() matches no track.
                boolean sameAsService = audio.playlist.isSamePlaylist(audio.audioService.getPlaylist());
                AudioItem current = AudioItem.empty();
                if (sameAsService) {
                    current = audio.audioService.getCurrentItem();
                }
                int size = audio.playlist.size();
                // isCancelled() is checked before each item, so cancelling stops the pass
                // mid-playlist and keeps the changes already made.
                for (int i = 0; i < size && !isCancelled(); i++) {
                    AudioItem item = audio.playlist.getItem(i);
                    if (item != null) {
                        boolean isCurrent = AudioItem.isSameTrack(item, current);
                        // The item's URI is the key for every cache service call below.
                        String key = item.getUri();
                        if (audio.cacheService.isTracked(key)) {
                            CacheItem cached = audio.cacheService.getItem(key);
                            if (cached.isCached()) {
                                // A cached entry stays available only when storage is readable and
                                // the access check passes; in every other case it is marked
                                // unavailable.
                                if (storageReadable && audio.isCached(key)) {
                                    // leave it marked as cached
                                } else {
                                    audio.cacheService.setAvailable(key, false);
                                    changed = true;
                                }
                            }
                            CacheState status = cached.getState();
                            // A queued entry is downloaded only when storage is writable and the
                            // item is local with an unavailable source.
                            if (storageWritable && status == CacheState.QUEUED) {
                                if (item.isCacheable() && !item.getTrackType().isLiveStream()) {
                                    // Starting a download does not set changed, so a download
                                    // alone never refreshes the list.
                                    audio.cacheService.download(item.getUri(), false, false);
                                }
                            } else if (status == CacheState.PLAYING || status == CacheState.STREAMING) {
                                // Every track other than the service's current one drops from
                                // PLAYING or STREAMING to STOPPED. For example, if item 2 was
                                // PLAYING and the service now plays item 5, item 2 becomes
                                // STOPPED.
                                if (!sameAsService || !isCurrent) {
                                    audio.cacheService.setStatus(key, CacheState.STOPPED);
                                    changed = true;
                                }
                            }
                        }
                        // This runs whether or not the key is tracked. Continuing the example,
                        // item 5 becomes STREAMING if the service streams it, PLAYING otherwise,
                        // or PAUSED when paused.
                        if (sameAsService && isCurrent) {
                            if (audio.audioService.isPlaying()) {
                                if (audio.audioService.isStreaming()) {
                                    audio.cacheService.setStatus(key, CacheState.STREAMING);
                                } else {
                                    audio.cacheService.setStatus(key, CacheState.PLAYING);
                                }
                                changed = true;
                            } else if (audio.audioService.isPaused()) {
                                audio.cacheService.setStatus(key, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // With no audio service, no track counts as current, so only the availability
                // check runs and statuses stay as they are.
                int size = audio.playlist.size();
                for (int i = 0; i < size && !isCancelled(); i++) {
                    AudioItem item = audio.playlist.getItem(i);
                    if (item != null) {
                        String key = item.getUri();
                        if (audio.cacheService.isTracked(key)) {
                            CacheItem cached = audio.cacheService.getItem(key);
                            if (cached.isCached()) {
                                if (storageReadable && audio.isCached(key)) {
                                    // leave it marked as cached
                                } else {
                                    audio.cacheService.setAvailable(key, false);
                                    changed = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (audio.playlist != null) {
            AudioCacheService cache = audio.cacheService;
        }
        
        // The flag is boxed because this raw AsyncTask passes its result as an Object;
        // onPostExecute unboxes it.
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean modified = ((Boolean) result).booleanValue();
        // A cancelled task never refreshes the list, even if it made changes before stopping.
        if (!isCancelled() && modified) {
            BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    Audio52130 audio;
}

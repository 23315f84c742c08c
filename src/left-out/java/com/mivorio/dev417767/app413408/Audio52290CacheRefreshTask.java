/*
 * Runs in the background and reconciles the cache service's per-track records with the playlist
 * and the audio service. Tracked items whose cached file cannot be confirmed are marked
 * unavailable, and queued items are downloaded again when storage allows it. Playback status is
 * reset on tracks that are no longer current and copied from the service onto the current track.
 * The task returns whether anything changed, and on the UI thread a true result tells the list
 * adapter to redraw. When no audio service is bound, only the availability pass runs.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class Audio52290CacheRefreshTask extends AsyncTask {
    /**
     * This field is not set by any constructor, so it must be assigned before execute; otherwise
     * doInBackground fails on its first dereference.
     */
    Audio52290 audioActivity;

    @Override
    protected final Object doInBackground(Object[] input) {
        // This flag is set by any availability or status write and decides whether onPostExecute
        // redraws the list.
        boolean changed = false;
        if (audioActivity.playlist != null && audioActivity.cacheService != null) {
            // Both storage checks are read once per pass, so a storage change during the loop is
            // only seen on the next run.
            boolean heal = StorageState.isCacheReadable();
            boolean retry = StorageState.isDownloadAllowed();
            if (audioActivity.audioService != null) {
                boolean playlistActive = audioActivity.playlist.isSameAs(audioActivity.audioService.getPlaylist());
                // When the service is playing another playlist, the empty item stands in as
                // currentTrack, so no entry counts as current playing and every PLAYING or
                // STREAMING entry gets reset to STOPPED.
                AudioItem currentTrack = playlistActive ? audioActivity.audioService.getCurrentItem() : AudioItem.empty();
                int count = audioActivity.playlist.size();
                // The cancel check is repeated on every item, so cancel(true) stops the pass
                // partway and leaves the remaining items as they were.
                for (int x = 0; x < count && !isCancelled(); x++) {
                    AudioItem audioItem = audioActivity.playlist.getItem(x);
                    if (audioItem != null) {
                        String uri = audioItem.getSource();
                        boolean currentPlaying = audioItem.isSame(currentTrack);
                        if (audioActivity.cacheService.isTracked(uri)) {
                            CacheItem cacheItem = audioActivity.cacheService.getItem(uri);
                            // A cached item stays available only while its cached file can be confirmed
                            if (cacheItem.isAvailable() && !(heal && Audio52290.cachedFileExists(audioActivity, uri))) {
                                // Example: with heal false, the && short-circuits, the file check
                                // is skipped, and every available tracked item is marked
                                // unavailable.
                                audioActivity.cacheService.setAvailable(uri, false);
                                changed = true;
                            }
                            CacheState status = cacheItem.getState();
                            // A queued item is re-downloaded only when downloads are allowed, the
                            // item is downloadable and its location is not local.
                            if (retry && status == CacheState.QUEUED) {
                                if (audioItem.isDownloadable() && !audioItem.getLocation().isLocal()) {
                                    audioActivity.cacheService.download(audioItem.getSource(), false, false);
                                }
                            } else if (status == CacheState.PLAYING || status == CacheState.STREAMING) {
                                if (!playlistActive || !currentPlaying) {
                                    audioActivity.cacheService.setStatus(uri, CacheState.STOPPED);
                                    changed = true;
                                }
                            }
                        }
                        // For the current track, the status mirrors the service: STREAMING or
                        // PLAYING while playback is active, PAUSED while paused, and unchanged
                        // otherwise. These writes happen whether or not the URI is tracked.
                        if (playlistActive && currentPlaying) {
                            if (audioActivity.audioService.isPlaybackActive()) {
                                if (audioActivity.audioService.isStreaming()) {
                                    audioActivity.cacheService.setStatus(uri, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    audioActivity.cacheService.setStatus(uri, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (audioActivity.audioService.isPlaybackPaused()) {
                                audioActivity.cacheService.setStatus(uri, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // Without an audio service, there is no current track to compare against, so only
                // the availability check runs.
                int count = audioActivity.playlist.size();
                for (int x = 0; x < count && !isCancelled(); x++) {
                    AudioItem audioItem = audioActivity.playlist.getItem(x);
                    if (audioItem != null) {
                        String uri = audioItem.getSource();
                        if (audioActivity.cacheService.isTracked(uri)) {
                            CacheItem cacheItem = audioActivity.cacheService.getItem(uri);
                            if (cacheItem.isAvailable() && !(heal && Audio52290.cachedFileExists(audioActivity, uri))) {
                                audioActivity.cacheService.setAvailable(uri, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
         }
        return new Boolean(changed);
    }

    @Override
    protected final void onPostExecute(Object param) {
        Boolean result = (Boolean)param;
        // A cancelled task skips the adapter refresh even when changes were written.
        if (!isCancelled()) {
            if (result.booleanValue()) {
                // The cast assumes the list adapter is a BaseAdapter; a null adapter is skipped.
                BaseAdapter adapter = (BaseAdapter)audioActivity.getListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected final void onCancelled() {
    }
}

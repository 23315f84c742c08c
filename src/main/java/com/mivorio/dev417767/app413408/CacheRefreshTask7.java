package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background pass that reconciles each playlist item's cache entry with the player state; the
 * result says whether the list needs redrawing.
 */
final class CacheRefreshTask7 extends AsyncTask {

    @Override
    protected final Object doInBackground(Object... params) {
        // Without both a playlist and a cache service there is nothing to reconcile, and the
        // returned value is then always false.
        if (audio.playlist == null || audio.cacheService == null) {
            if (audio.playlist != null) {
                AudioCacheService service = audio.cacheService;
            }
            return new Boolean(
                    audio.playlist != null && audio.cacheService != null);
        }

        boolean changed = false;
        boolean storageReadable = PodcastPreferences.isStorageReadable();
        boolean storageWritable = PodcastPreferences.isStorageWritable();

        if (audio.audioService != null) {
            // Have a service - Playing state
            boolean isCurrent = audio.playlist.isSamePlaylist(audio.audioService.getPlaylist());
            // When the service is playing another playlist, an empty item stands in so no entry
            // here matches as current.
            AudioItem currentItem = isCurrent
                    ? audio.audioService.getCurrentItem()
                    : AudioItem.empty();
            int count = audio.playlist.size();
            for (int i = 0; i < count; i++) {
                // Cancellation is checked per item so a long playlist stops promptly; work already
                // done stays applied.
                if (isCancelled()) {
                    break;
                }
                AudioItem item = audio.playlist.getItem(i);
                if (item != null) {
                    // Check cache status
                    String id = item.getUri();
                    boolean isCurrentItem = AudioItem.isSameTrack(item, currentItem);
                    if (audio.cacheService.isTracked(id)) {
                        // We have a cache for the item
                        CacheItem citem = audio.cacheService.getItem(id);
                        // The available flag is cleared when storage is not readable or the helper
                        // call returns false for this id.
                        if (citem.isCached()
                                && (!storageReadable || !audio.isCached(id))) {
                            // Clear the available flag
                            audio.cacheService.setAvailable(id, false);
                            changed = true;
                        }

                        CacheState status = citem.getState();
                        // Queued items are re-enqueued only while storage is writable
                        // and the download is not yet complete.
                        if (storageWritable && status == CacheState.QUEUED) {
                            if (item.isCacheable() && !item.getTrackType().isLiveStream()) {
                                audio.cacheService.download(item.getUri(), false, false);
                            }
                        } else if (status == CacheState.PLAYING || status == CacheState.STREAMING) {
                            // If the item is not on this list, or is not current
                            // item, it is stopped
                            if (!isCurrent || !isCurrentItem) {
                                // Not on list or not current item - set stopped
                                audio.cacheService.setStatus(id, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                    }

                    // Checked cached and stopped, now check pause/play/stream
                    if (isCurrent) {
                        // Runs even for items without a cache entry, so the current item gets a
                        // state set whenever the service is playing or paused.
                        if (isCurrentItem) {
                            if (audio.audioService.isPlaying()) {
                                if (audio.audioService.isStreaming()) {
                                    // Streaming
                                    audio.cacheService.setStatus(id,
                                            CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    audio.cacheService.setStatus(id,
                                            CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (audio.audioService.isPaused()) {
                                audio.cacheService.setStatus(id, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            }
        } else {
            // No service - only check for cached items
            int count = audio.playlist.size();
            for (int i = 0; i < count; i++) {
                if (isCancelled()) {
                    break;
                }
                AudioItem item = audio.playlist.getItem(i);
                if (item != null) {
                    // Check cache status
                    String id = item.getUri();
                    if (audio.cacheService.isTracked(id)) {
                        // We have a cache for the item
                        CacheItem citem = audio.cacheService.getItem(id);
                        if (citem.isCached()
                                && (!storageReadable || !audio.isCached(id))) {
                            // Clear the available flag
                            audio.cacheService.setAvailable(id, false);
                            changed = true;
                        }
                    }
                }
            }
        }

        return new Boolean(changed);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean) result;
        // A cancelled task never touches the UI, even if it changed entries before stopping.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onCancelled() {
        // No action
    }

    Audio52143 audio;
}

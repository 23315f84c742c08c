/*
 * Background task that brings the cache service's per-item records in line with the shared
 * playlist on audio and, when there is a playback service, with what that service is playing.
 * doInBackground walks the playlist once and returns whether it changed any record. In that walk
 * it clears changed flags, re-enqueues queued downloads, stops entries that are no longer current,
 * and then stamps the current item's play state. onPostExecute runs on the UI thread and refreshes
 * the list adapter only when the task was not cancelled and something changed. The audio field
 * must be set before the task runs, because every method reads through it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask7 extends AsyncTask {

    @Override
    protected final Object doInBackground(Object... params) {
        // With no playlist or no cache service there is nothing to reconcile, so this returns at
        // once without touching any record; onPostExecute then gets false and skips the refresh.
        if (audio.playlist == null || audio.audioCacheService == null) {
            if (audio.playlist != null) {
                AudioCacheService service = audio.audioCacheService;
            }
            return new Boolean(
                    audio.playlist != null && audio.audioCacheService != null);
        }

        boolean changed = false;
        // Both preferences are read once per run, so changing them mid-run only takes effect on
        // the next execution.
        boolean prefDeleteCache = AudioPreferences.isDeleteCacheEnabled();
        boolean prefQueuePlaylists = AudioPreferences.isQueuePlaylistsEnabled();

        // With a playback service present, the full state reconcile runs; otherwise only the
        // changed-flag pass further down runs.
        if (audio.audioService != null) {
            // Have a service - Playing state
            boolean isCurrent = audio.playlist.isSamePlaylist(audio.audioService.getPlaylist());
            // If the service is playing another playlist, currentItem is AudioItem.empty(), so
            // isSameItem fails for every row and each PLAYING or STREAMING entry is stopped below.
            AudioItem currentItem = isCurrent
                    ? audio.audioService.getCurrentItem()
                    : AudioItem.empty();
            int count = audio.playlist.size();
            for (int i = 0; i < count; i++) {
                // Checking per item lets cancel() end the walk early; the result still counts the
                // changes made before the break.
                if (isCancelled()) {
                    break;
                }
                AudioItem item = audio.playlist.get(i);
                if (item != null) {
                    // Check cache status
                    String id = item.getId();
                    boolean isCurrentItem = item.isSameItem(currentItem);
                    if (audio.audioCacheService.contains(id)) {
                        // We have a cache for the item
                        CacheItem citem = audio.audioCacheService.getItem(id);
                        // The flag is cleared when the delete-cache preference is off, or when the
                        // Audio52142.access$3300 call returns false for this id; with the
                        // preference on and that call true, the flag stays set.
                        if (citem.isChanged()
                                && (!prefDeleteCache || !Audio52142.access$3300(audio, id))) {
                            // Clear the changed flag
                            audio.audioCacheService.setChanged(id, false);
                            changed = true;
                        }

                        ItemState status = citem.getState();
                        // A QUEUED entry is re-enqueued only when queue-playlists is on, the item
                        // is cacheable and its cache state is not complete; a PLAYING or STREAMING
                        // entry is set to STOPPED unless it is the current item of the playing
                        // playlist.
                        if (prefQueuePlaylists && status == ItemState.QUEUED) {
                            if (item.isCacheable() && !item.getCacheState().isComplete()) {
                                audio.audioCacheService.enqueue(item.getId(), false, false);
                            }
                        } else if (status == ItemState.PLAYING || status == ItemState.STREAMING) {
                            // If the item is not on this list, or is not current
                            // item, it is stopped
                            if (!isCurrent || !isCurrentItem) {
                                // Not on list or not current item - set stopped
                                audio.audioCacheService.setState(id, ItemState.STOPPED);
                                changed = true;
                            }
                        }
                    }

                    // Checked cached and stopped, now check pause/play/stream
                    if (isCurrent) {
                        // This runs whether or not the item has a cache record, and it marks
                        // changed on every pass while the current item plays or is paused. So the
                        // adapter refreshes on each run, for example STREAMING when playing and
                        // streaming, PLAYING when playing from a file, and PAUSED when paused.
                        if (isCurrentItem) {
                            if (audio.audioService.isPlaying()) {
                                if (audio.audioService.isStreaming()) {
                                    // Streaming
                                    audio.audioCacheService.setState(id,
                                            ItemState.STREAMING);
                                    changed = true;
                                } else {
                                    audio.audioCacheService.setState(id,
                                            ItemState.PLAYING);
                                    changed = true;
                                }
                            } else if (audio.audioService.isPaused()) {
                                audio.audioCacheService.setState(id, ItemState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            }
        } else {
            // No service - only check for cached items
            int count = audio.playlist.size();
            // Without a service, play states are left as they are; only the changed-flag rule from
            // the other branch is applied.
            for (int i = 0; i < count; i++) {
                if (isCancelled()) {
                    break;
                }
                AudioItem item = audio.playlist.get(i);
                if (item != null) {
                    // Check cache status
                    String id = item.getId();
                    if (audio.audioCacheService.contains(id)) {
                        // We have a cache for the item
                        CacheItem citem = audio.audioCacheService.getItem(id);
                        if (citem.isChanged()
                                && (!prefDeleteCache || !Audio52142.access$3300(audio, id))) {
                            // Clear the changed flag
                            audio.audioCacheService.setChanged(id, false);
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
        // A cancelled run never refreshes the list, even if it already changed records.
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

    Audio52142 audio;
}

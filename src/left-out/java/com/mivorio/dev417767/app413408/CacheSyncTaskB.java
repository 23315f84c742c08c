/*
 * Reconciles the cache entry of each playlist item with the audio service on a background thread,
 * then refreshes the list on the UI thread if anything changed. doInBackground clears availability
 * flags unless the keep-cached preference protects an item, starts queued downloads in queue mode,
 * stops items marked playing or streaming that are not current, and marks the current track as
 * streaming, playing or paused. It returns a Boolean that onPostExecute uses to decide whether to
 * call notifyDataSetChanged. The activity field must be set before execute, since both methods
 * read it without a null check.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Perform a cache sync task on a background thread
 */
final class CacheSyncTaskB extends AsyncTask {
    /**
     * Read on the background thread in doInBackground and on the UI thread in onPostExecute.
     */
    Audio52156 activity;

    @Override
    protected final Object doInBackground(Object[] params) {
        // Becomes true on any availability or status write, but not on download requests, so a
        // queued download alone triggers no adapter refresh.
        boolean result = false;

        // With no playlist or no cache service the task makes no changes and returns false.
        if (activity.playlist != null && activity.cacheService != null) {
            // Both preferences are read once per run, so a change during the run takes effect on
            // the next one.
            boolean keep = PlaybackPrefs.isKeepCached();
            boolean queue = PlaybackPrefs.isQueueMode();

            if (activity.audioService != null) {
                // Is the current playlist loaded?
                boolean currentLoaded = activity.playlist.contains(activity.audioService.getPlaylist());

                // When the service's playlist is not in the activity's playlist, AudioItem.empty()
                // is used and the currentLoaded checks below keep any item from being handled as
                // current.
                AudioItem current = currentLoaded ? activity.audioService.getCurrentItem() : AudioItem.empty();

                // remove available flags and set state based on audio service
                int n = activity.playlist.size();

                // The size is read once, and isCancelled is checked before each item, so a cancel
                // stops the loop between items.
                for (int i = 0; i < n && !isCancelled(); i++) {
                    AudioItem item = activity.playlist.get(i);

                    if (item != null) {
                        String key = item.getKey();
                        boolean isCurrent = item.isSameTrack(current);

                        if (activity.cacheService.isTracked(key)) {
                            // Clear the available flag unless the item is kept
                            CacheItem cacheItem = activity.cacheService.getItem(key);

                            // Example: with keep on and the key protected, the flag stays set;
                            // with keep off, a set flag is cleared whether the key is protected or
                            // not.
                            if (cacheItem.isAvailable() && (!keep || !activity.isProtected(key))) {
                                activity.cacheService.setAvailable(key, false);

                                result = true;
                            }

                            CacheState status = cacheItem.getState();

                            // Queued items download only in queue mode; outside it, a QUEUED
                            // status does not match the next check either, so the item is left
                            // alone.
                            if (queue && status == CacheState.QUEUED) {
                                // If queuing mode, start the download if item is not local
                                if (item.isDownloadable() && !item.getSource().isLocal()) {
                                    activity.cacheService.download(item.getKey(), false, false);
                                }
                            } else if ((status == CacheState.PLAYING || status == CacheState.STREAMING)
                                    && (!currentLoaded || !isCurrent)) {
                                // Stop items marked as playing or streaming that aren't the current one
                                activity.cacheService.setStatus(key, CacheState.STOPPED);

                                result = true;
                            }
                        }

                        // This check runs even for keys the cache does not track; a current item
                        // that is neither playing nor paused keeps its status.
                        if (currentLoaded && isCurrent) {
                            if (activity.audioService.isPlaying()) {
                                if (activity.audioService.isStreaming()) {
                                    activity.cacheService.setStatus(key, CacheState.STREAMING);

                                    result = true;
                                } else {
                                    activity.cacheService.setStatus(key, CacheState.PLAYING);

                                    result = true;
                                }
                            } else if (activity.audioService.isPaused()) {
                                activity.cacheService.setStatus(key, CacheState.PAUSED);

                                result = true;
                            }
                        }
                    }
                }
            } else {
                // remove available flags but don't set anything else
                int n = activity.playlist.size();

                // Without an audio service only availability flags are cleared, and playback
                // statuses stay as they are.
                for (int i = 0; i < n && !isCancelled(); i++) {
                    AudioItem item = activity.playlist.get(i);

                    if (item != null) {
                        String key = item.getKey();

                        if (activity.cacheService.isTracked(key)) {
                            // Clear the available flag unless the item is kept
                            CacheItem cacheItem = activity.cacheService.getItem(key);

                            if (cacheItem.isAvailable() && (!keep || !activity.isProtected(key))) {
                                activity.cacheService.setAvailable(key, false);

                                result = true;
                            }
                        }
                    }
                }
            }
        }

        return Boolean.valueOf(result);
    }

    @Override
    protected final void onPostExecute(Object value) {
        Boolean result = (Boolean)value;

        // A cancelled task skips the refresh even if it already changed the cache.
        if (!isCancelled()) {
            if (result.booleanValue()) {
                // notify list adapter of audio state changes
                BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();

                // The adapter is cast to BaseAdapter; a null adapter is skipped.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Nothing is undone on cancel; changes already written to the cache stay.
     */
    @Override
    protected final void onCancelled() {
    }
}

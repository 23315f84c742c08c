/*
 * Runs through the activity's playlist off the UI thread and updates each item's cache record to
 * match the playback settings and what the player is doing. It then notifies the list adapter on
 * the UI thread when at least one record was rewritten. The Boolean from doInBackground carries
 * that result to onPostExecute. activity is not set by the constructor and must be assigned before
 * execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background task to refresh cache status.
 */
final class CacheRefreshTaskV2 extends AsyncTask {
    Audio52165 activity;
    
    CacheRefreshTaskV2() {
    }
    
    @Override
    protected Object doInBackground(final Object[] params) {
        boolean changed = false;
        // Without a playlist or a cache service no item is examined and false is returned.
        if (activity.playlist != null && activity.cacheService != null) {
            final boolean keepCached = PlaybackPrefs.isKeepCached();
            final boolean queueEnabled = PlaybackPrefs.isQueueEnabled();

            // A bound audio service adds matching against the playing item; the else branch
            // handles only availability.
            if (activity.audioService != null) {
                // If the service's playlist is not contained in the activity's playlist,
                // AudioItem.empty() is compared instead, so no item is treated as current.
                final boolean isActivePlaylist = activity.playlist.contains(activity.audioService.getPlaylist());
                final AudioItem activeItem = isActivePlaylist ? activity.audioService.getCurrentItem() : AudioItem.empty();
                final int size = activity.playlist.size();
                for (int index = 0; index < size; index++) {
                    // The loop checks for cancellation before every item and, once cancelled,
                    // stops and returns whatever the flag holds.
                    if (isCancelled()) {
                        break;
                    }

                    final AudioItem item = activity.playlist.getItem(index);
                    if (item == null) {
                        continue;
                    }

                    final String itemId = item.getId();
                    final boolean isCurrentItem = item.isSameAs(activeItem);

                    if (activity.cacheService.isTracked(itemId)) {
                        final CacheItem cacheItem = activity.cacheService.getItem(itemId);
                        if (cacheItem.isCached()) {
                            // When keepCached is off inUse stays false, so each cached tracked
                            // item loses availability; when on, items reported by isItemInUse keep
                            // it.
                            final boolean inUse = keepCached && Audio52165.isItemInUse(activity, itemId);
                            if (!inUse) {
                                activity.cacheService.setAvailable(itemId, false);
                                changed = true;
                            }
                        }

                        final CacheState state = cacheItem.getState();
                        // Queued items are downloaded only if queueing is enabled, the item is
                        // downloadable and its source is not available yet; this path does not set
                        // changed.
                        if (queueEnabled && state == CacheState.QUEUED) {
                            if (item.isDownloadable() && !item.getSource().isAvailable()) {
                                activity.cacheService.download(item.getId(), false, false);
                            }
                        } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING)
                            && !(isActivePlaylist && isCurrentItem)) {
                            // Any item other than the active playlist's current one that is still
                            // recorded as PLAYING or STREAMING is set back to STOPPED.
                            activity.cacheService.setStatus(itemId, CacheState.STOPPED);
                            changed = true;
                        }
                    }

                    if (!isActivePlaylist || !isCurrentItem) {
                        continue;
                    }

                    // The current item is recorded as STREAMING or PLAYING while playing,
                    // depending on isStreaming, or as PAUSED while paused; in any other state its
                    // record is left alone.
                    if (activity.audioService.isPlaying()) {
                        final CacheState activeState = activity.audioService.isStreaming()
                            ? CacheState.STREAMING
                            : CacheState.PLAYING;
                        activity.cacheService.setStatus(itemId, activeState);
                        changed = true;
                    } else if (activity.audioService.isPaused()) {
                        activity.cacheService.setStatus(itemId, CacheState.PAUSED);
                        changed = true;
                    }
                }
            } else {
                final int size = activity.playlist.size();
                for (int index = 0; index < size; index++) {
                    if (isCancelled()) {
                        break;
                    }
                    final AudioItem item = activity.playlist.getItem(index);
                    if (item == null) {
                        continue;
                    }
                    final String itemId = item.getId();
                    if (activity.cacheService.isTracked(itemId)) {
                        final CacheItem cacheItem = activity.cacheService.getItem(itemId);
                        if (cacheItem.isCached()) {
                            final boolean inUse = keepCached && Audio52165.isItemInUse(activity, itemId);
                            if (!inUse) {
                                activity.cacheService.setAvailable(itemId, false);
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
    protected void onCancelled() {
        // Task cancelled
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        if (isCancelled()) {
            return;
        }
        
        final Boolean cacheChanged = (Boolean) result;
        if (cacheChanged.booleanValue()) {
            final BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

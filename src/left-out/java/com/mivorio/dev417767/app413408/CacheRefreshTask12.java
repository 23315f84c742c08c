/*
 * Walks the activity's playlist on a background thread and brings the cache service's records for
 * its items in line with the playback settings and the player's state. If any record changed, it
 * refreshes the list on the UI thread. doInBackground returns a Boolean that each rewrite sets to
 * true, and onPostExecute uses it to decide on notifyDataSetChanged. The constructor leaves
 * activity unset, so it must be assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background task to refresh cache status.
 */
final class CacheRefreshTask12 extends AsyncTask {
    Audio52164 activity;
    
    CacheRefreshTask12() {
    }
    
    @Override
    protected Object doInBackground(final Object[] params) {
        boolean changed = false;
        // Without a playlist or a cache service nothing is checked and the result is false.
        if (activity.playlist != null && activity.cacheService != null) {
            final boolean keepCached = PlaybackPrefs.isKeepCached();
            final boolean queueEnabled = PlaybackPrefs.isQueueEnabled();

            // With an audio service the loop also matches records against the playing item;
            // without one, the else branch does only the availability pass.
            if (activity.audioService != null) {
                // When the activity's playlist does not contain the service's playlist,
                // AudioItem.empty() takes the current item's place, so no item counts as current.
                final boolean isActivePlaylist = activity.playlist.contains(activity.audioService.getPlaylist());
                final AudioItem activeItem = isActivePlaylist ? activity.audioService.getCurrentItem() : AudioItem.empty();
                final int size = activity.playlist.size();
                for (int index = 0; index < size; index++) {
                    // Cancellation is checked before each item, so a cancelled task stops partway
                    // through the list and returns the flag as it stands.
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
                            // With keepCached off, inUse is always false and every cached tracked
                            // item is made unavailable; with it on, the items isItemInUse reports
                            // are kept.
                            final boolean inUse = keepCached && Audio52164.isItemInUse(activity, itemId);
                            if (!inUse) {
                                activity.cacheService.setAvailable(itemId, false);
                                changed = true;
                            }
                        }

                        final CacheState state = cacheItem.getState();
                        // A queued item is sent for download only when queueing is on, the item is
                        // downloadable and its source is not yet available; this path leaves
                        // changed alone.
                        if (queueEnabled && state == CacheState.QUEUED) {
                            if (item.isDownloadable() && !item.getSource().isAvailable()) {
                                activity.cacheService.download(item.getId(), false, false);
                            }
                        } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING)
                            && !(isActivePlaylist && isCurrentItem)) {
                            // A record left as PLAYING or STREAMING for any item other than the
                            // active playlist's current one is reset to STOPPED.
                            activity.cacheService.setStatus(itemId, CacheState.STOPPED);
                            changed = true;
                        }
                    }

                    if (!isActivePlaylist || !isCurrentItem) {
                        continue;
                    }

                    // For the current item, playing maps to STREAMING or PLAYING depending on
                    // isStreaming, and paused maps to PAUSED; any other player state leaves the
                    // record as it is.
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
                            final boolean inUse = keepCached && Audio52164.isItemInUse(activity, itemId);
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

/*
 * Reconciles the cache service's entries for the playlist items with caching settings and the
 * player state, off the UI thread. Then, on the UI thread, it redraws the list only if an entry
 * changed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Brings the cache entries of the playlist items in line with the files and the player state.
final class ListRefreshTask extends AsyncTask {
    /**
     * Must be set before execute; doInBackground and onPostExecute use it without a null check.
     */
    AudioActivity activity;

    /**
     * Walks the playlist and returns whether any cache entry was changed.
     */
    protected final Object doInBackground(final Object[] params) {
        boolean cacheListChanged = false;
        // With no playlist or no cache service, nothing is checked and the result is false.
        if(activity.playlist != null && activity.cacheService != null) {
            final boolean cacheEnabled   = PlaybackPrefs.isCacheEnabled();
            final boolean downloadActive = PlaybackPrefs.isDownloadEnabled();
            int size;
            int index;
            boolean playlistCurrent;
            AudioItem item;
            String itemId;
            AudioItem current;
            boolean forceRemoval;
            CacheItem cacheItem;
            // Player state is used only when the playback service is present; otherwise only
            // availability is checked, in the else branch.
            if(activity.audioService != null) {
                // Only when this screen's playlist is the service's can the service's current item
                // be one of its entries.
                playlistCurrent = activity.playlist.isSameAs(activity.audioService.getPlaylist());
                // For another playlist, items are compared against AudioItem.empty() instead of
                // the service's current item.
                current = playlistCurrent ? activity.audioService.getCurrentItem() : AudioItem.empty();
                // The size is read once and the loop stops as soon as the task is cancelled.
                for(size = activity.playlist.size(), index = 0; size > index && !isCancelled(); ++index) {
                    item = activity.playlist.getItem(index);
                    if(item != null) {
                        itemId = item.getId();
                        // Marks the item that the service is on, which decides whether a playing
                        // or streaming status may stay.
                        forceRemoval = item.isSameAs(current);
                        if(activity.cacheService.isTracked(itemId)) {
                            cacheItem = activity.cacheService.getItem(itemId);
                            // An available entry becomes unavailable when caching is off or when
                            // access$3300 is false for this id.
                            if(cacheItem.isAvailable() && (!cacheEnabled || !AudioActivity.access$3300(activity, itemId))) {
                                activity.cacheService.setAvailable(itemId, false);
                                cacheListChanged = true;
                            }

                            final CacheState state = cacheItem.getState();
                            // When downloading is enabled, a queued entry is downloaded only for a
                            // downloadable item whose source is not local.
                            if(downloadActive && state == CacheState.QUEUED) {
                                if(item.isDownloadable() && !item.getSource().isLocal())
                                    activity.cacheService.download(item.getId(), false, false);
                            } else if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playlistCurrent || !forceRemoval)) {
                                activity.cacheService.setStatus(itemId, CacheState.STOPPED);
                                cacheListChanged = true;
                            }
                        }

                        // The current item gets a status that matches the service, STREAMING or
                        // PLAYING while playing and PAUSED while paused, even if it had no entry
                        // before; in other states it is left alone.
                        if(playlistCurrent && forceRemoval) {
                            if(activity.audioService.isPlaying()) {
                                if(activity.audioService.isStreaming()) {
                                    activity.cacheService.setStatus(itemId, CacheState.STREAMING);
                                    cacheListChanged = true;
                                } else {
                                    activity.cacheService.setStatus(itemId, CacheState.PLAYING);
                                    cacheListChanged = true;
                                }
                            } else if(activity.audioService.isPaused()) {
                                activity.cacheService.setStatus(itemId, CacheState.PAUSED);
                                cacheListChanged = true;
                            }
                        }
                    }
                }
            } else {
                // Without a playback service, statuses are not touched and only unavailable files
                // are marked.
                for(size = activity.playlist.size(), index = 0; size > index && !isCancelled(); ++index) {
                    item = activity.playlist.getItem(index);
                    if(item != null) {
                        itemId = item.getId();
                        if(activity.cacheService.isTracked(itemId) && activity.cacheService.getItem(itemId).isAvailable() && (!cacheEnabled || !AudioActivity.access$3300(activity, itemId))) {
                            activity.cacheService.setAvailable(itemId, false);
                            cacheListChanged = true;
                        }
                    }
                }
            }
        }
        // Boxes the flag for onPostExecute.
        return new Boolean(cacheListChanged);
    }

    /**
     * No cleanup is needed; after a cancel, AsyncTask skips onPostExecute, so the list is not
     * redrawn.
     */
    protected final void onCancelled() {}

    /**
     * Runs on the UI thread, so the adapter may be notified here.
     */
    protected final void onPostExecute(final Object result) {
        final boolean cacheListChanged = (Boolean)result;
        // A pass that changed nothing does not redraw the list.
        if(!isCancelled() && cacheListChanged) {
            final BaseAdapter adapter;
            if((adapter = (BaseAdapter) activity.getListAdapter()) != null)
                adapter.notifyDataSetChanged();
        }
    }
}

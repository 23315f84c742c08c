/*
 * Runs in the background to bring each playlist item's cache entry in line with the cache
 * preferences and, when the playback service is present, with what is currently playing. It reads
 * the activity's playlist, cacheService and audioService fields. It returns a Boolean that tells
 * whether any entry changed. onPostExecute then refreshes the list adapter on the UI thread, but
 * only if that flag is true and the task was not cancelled. No constructor sets the activity
 * field, so it must be assigned before the task executes.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * {@link AsyncTask} implementation that is responsible for synchronizing
 * the cache states of the playlist items with the cache and the playback
 * state, and then refreshing the list once we're done.
 */
final class CacheSyncTask26 extends AsyncTask {
    /** Reference to the parent activity */
    Audio57218 activity;

    @Override
    protected final Object doInBackground(final Object[] params) {
        // Set to true by any change to a cache entry; it decides whether onPostExecute refreshes
        // the list.
        boolean flRetVal = false;
        if(
            activity.playlist != null &&
                activity.cacheService != null
            ) {
            /* See if we should refresh any cached items */
            boolean flRefreshCache = PlaybackPrefs.shouldRefreshCache();

            /* Get the current queue status */
            boolean flEnableQueue = PlaybackPrefs.isQueueEnabled();

            /* With the audio service available, also sync the playback states */
            if(activity.audioService != null) {
                // flInPlaylist tells whether the service plays from this same playlist. If it does
                // not, the comparison item is AudioItem.empty(), and the playing-state block below
                // is skipped anyway because it also requires flInPlaylist.
                boolean flInPlaylist = activity.playlist.matches(activity.audioService.getPlaylist());
                AudioItem item = (flInPlaylist)?
                    activity.audioService.getCurrentItem():
                    AudioItem.empty();
                int lim = activity.playlist.size();
                // isCancelled() is checked before each item, so a cancel stops work between items,
                // not partway through one.
                for(int i = 0; i < lim && !isCancelled(); ++i) {
                    AudioItem itm = activity.playlist.get(i);
                    if(itm != null) {
                        String sTrackHash = itm.getHash();
                        boolean flItemIsCurrent = itm.isSameItem(item);
                        if(activity.cacheService.contains(sTrackHash)) {
                            CacheItem ci = activity.cacheService.get(sTrackHash);
                            // A cached entry is marked uncached when refresh is off, or when
                            // refresh is on and Audio57218.access$3300 returns false for the hash.
                            // For example, with refresh off every cached entry in the playlist is
                            // cleared.
                            if(
                                (ci.isCached()) && (
                                    !flRefreshCache ||
                                        !Audio57218.access$3300(activity, sTrackHash)
                                    )
                                ) {
                                activity.cacheService.setCached(sTrackHash, false);
                                flRetVal = true;
                            }
                            CacheState cs = ci.getState();
                            // A queued entry restarts caching only when the queue is enabled and
                            // the item is cacheable and not local. With the queue disabled, a
                            // QUEUED entry fails the else-if as well and is left alone.
                            if(flEnableQueue && cs == CacheState.QUEUED) {
                                if(itm.isCacheable() && !itm.getSource().isLocal()) {
                                    activity.cacheService.startCaching(itm.getHash(), false, false);
                                }
                            } else if((cs == CacheState.PLAYING || cs == CacheState.STREAMING) && (!flInPlaylist || !flItemIsCurrent)) {
                                activity.cacheService.setState(sTrackHash, CacheState.STOPPED);
                                flRetVal = true;
                            }
                        }
                        // This runs whether or not the hash had a cache entry. Streaming is tested
                        // before plain playing, and a current item that is neither playing nor
                        // paused gets no state change.
                        if(flInPlaylist && flItemIsCurrent) {
                            /* Set the state based on whether the item is playing, streaming or paused */
                            if(activity.audioService.isPlaying()) {
                                if(activity.audioService.isStreaming()) {
                                    activity.cacheService.setState(sTrackHash, CacheState.STREAMING);
                                    flRetVal = true;
                                } else {
                                    activity.cacheService.setState(sTrackHash, CacheState.PLAYING);
                                    flRetVal = true;
                                }
                            } else if(activity.audioService.isPaused()) {
                                activity.cacheService.setState(sTrackHash, CacheState.PAUSED);
                                flRetVal = true;
                            }
                        }
                    }
                }
            } else {
                // With no playback service only the cached flags are reconciled, using the same
                // rule as above; playback states are not touched.
                int lim = activity.playlist.size();
                for(int i = 0; i < lim && !isCancelled(); ++i) {
                    AudioItem item = activity.playlist.get(i);
                    if(item != null) {
                        String sTrackHash = item.getHash();
                        if(activity.cacheService.contains(sTrackHash)) {
                            CacheItem ci = activity.cacheService.get(sTrackHash);
                            if(
                                (ci.isCached()) && (
                                    !flRefreshCache ||
                                        !Audio57218.access$3300(activity, sTrackHash)
                                    )
                                ) {
                                activity.cacheService.setCached(sTrackHash, false);
                                flRetVal = true;
                            }
                        }
                    }
                }
            }
        }
        // The result is boxed because the raw AsyncTask passes an Object, which onPostExecute
        // casts back to Boolean.
        return new Boolean(flRetVal);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean changed = (Boolean)result;
        // A cancelled task never touches the adapter, even if some entries changed.
        if(!isCancelled() && changed) {
            BaseAdapter ia = (BaseAdapter)activity.getListAdapter();
            if(ia != null) { ia.notifyDataSetChanged(); }
        }
    }

    @Override
    protected final void onCancelled() {

    }
}

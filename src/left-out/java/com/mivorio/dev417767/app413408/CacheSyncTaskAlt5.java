/*
 * Runs on a worker thread to bring the cache service's track records in line with the activity's
 * playlist and playback, refreshing the list afterwards if needed. doInBackground pulls playlist,
 * cacheService and audioService from the activity and returns a Boolean change flag; onPostExecute
 * calls notifyDataSetChanged when it is true. Lacking a playback service, it only removes cached
 * flags. Otherwise it also repairs playing, streaming, paused and stopped states, and takes remote
 * tracks with an unavailable location out of the queue.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTaskAlt5 extends AsyncTask {

    /**
     * Nothing in this class assigns it, so it must be set before the task starts; the first line
     * of doInBackground reads it.
     */
    Audio57223 activity;

    protected final Object doInBackground(Object params[]) {
        Object result;
        // Missing playlist or cache service means no work; false is returned and the list is left
        // as it is.
        if(activity.playlist == null || activity.cacheService == null)
        {
            if(activity.playlist != null)
            {
                AudioCacheService service = activity.cacheService;
            }
            result = new Boolean(false);
        } else
        {
            // The preferences are sampled once at the start, so toggling them mid-scan only
            // affects a later run.
            boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
            boolean autoCacheEnabled = PlaybackPrefs.isAutoCacheEnabled();
            if(activity.audioService == null)
            {
                int count = activity.playlist.size();
                boolean changed = false;
                // Cancellation is tested before each item to stop early; updates already made are
                // kept.
                for(int index = 0; index < count && isCancelled() ^ true; index++)
                {
                    AudioItem audioItem = activity.playlist.getItem(index);
                    if(audioItem == null)
                    {
                        continue;
                    }
                    String id = audioItem.getId();
                    if(!activity.cacheService.hasItem(id))
                    {
                        continue;
                    }
                    CacheItem cacheItem = activity.cacheService.getItem(id);
                    // The flag is cleared if caching is disabled or access$3300 rejects this id.
                    // For example, with caching off each cached track in the playlist loses its
                    // flag and changed becomes true.
                    if(cacheItem.isCached() && (cachingEnabled == false || Audio57223.access$3300(activity, id) == false))
                    {
                        activity.cacheService.setCached(id, false);
                        changed = true;
                    }
                }

                result = new Boolean(changed);
            } else
            {
                // Only when both sides hold the same playlist can an item be the service's current
                // one; otherwise the empty item is compared instead.
                boolean isCurrentPlaylist = activity.playlist.isSameAs(activity.audioService.getPlaylist());
                AudioItem currentItem;
                if(isCurrentPlaylist)
                {
                    currentItem = activity.audioService.getCurrentItem();
                } else
                {
                    currentItem = AudioItem.empty();
                }
                int count = activity.playlist.size();
                boolean changed = false;
                for(int index = 0; index < count && isCancelled() ^ true; index++)
                {
                    AudioItem audioItem = activity.playlist.getItem(index);
                    if(audioItem == null)
                    {
                        continue;
                    }
                    String id = audioItem.getId();
                    boolean isCurrentItem = audioItem.isSame(currentItem);
                    if(activity.cacheService.hasItem(id))
                    {
                        CacheItem cacheItem = activity.cacheService.getItem(id);
                        if(cacheItem.isCached() && (cachingEnabled == false || Audio57223.access$3300(activity, id) == false))
                        {
                            activity.cacheService.setCached(id, false);
                            changed = true;
                        }
                        CacheState state = cacheItem.getState();
                        // Under auto-cache, a queued remote track whose location is not available
                        // is dropped from the queue; changed stays as it was, so this alone
                        // triggers no refresh.
                        if(autoCacheEnabled && state == CacheState.QUEUED)
                        {
                            if(audioItem.isRemote() && !audioItem.getLocation().isAvailable())
                            {
                                activity.cacheService.setQueued(audioItem.getId(), false, false);
                            }
                        } else
                        if(state == CacheState.PLAYING || state == CacheState.STREAMING)
                        {
                            // Playing or streaming marks on tracks that are not the service's
                            // current one are replaced by STOPPED.
                            if(!isCurrentPlaylist || !isCurrentItem)
                            {
                                activity.cacheService.setState(id, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                    }
                    // The current track takes its state from the service: STREAMING when a stream
                    // plays, PLAYING for other playback, PAUSED when paused, unchanged otherwise.
                    // It runs whether or not the cache holds the id and sets changed, so while
                    // playing or paused every run ends in a list refresh.
                    if(isCurrentPlaylist && isCurrentItem)
                    {
                        if(activity.audioService.isPlaying())
                        {
                            if(activity.audioService.isStreaming())
                            {
                                activity.cacheService.setState(id, CacheState.STREAMING);
                                changed = true;
                            } else
                            {
                                activity.cacheService.setState(id, CacheState.PLAYING);
                                changed = true;
                            }
                        } else
                        if(activity.audioService.isPaused())
                        {
                            activity.cacheService.setState(id, CacheState.PAUSED);
                            changed = true;
                        }
                    }
                }

                result = new Boolean(changed);
            }
        }
        return result;
    }

    protected final void onCancelled() {
    }

    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean)result;
        // The list is refreshed only for a task that was not cancelled and only when an adapter is
        // present.
        if(isCancelled() == false && changed.booleanValue())
        {
            // A non-BaseAdapter list adapter would throw ClassCastException here.
            BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
            if(baseadapter != null)
            {
                baseadapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Reconciles the cache service's per-track records with the activity's playlist and playback
 * service on a worker thread, then refreshes the list if anything changed. doInBackground walks
 * the playlist in order: it marks cached tracks unavailable, starts queued downloads, stops stale
 * playing states and writes the live state of the current track. onPostExecute then runs on the UI
 * thread and calls notifyDataSetChanged. The activity field must be assigned before execute, since
 * doInBackground reads it at once.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask34
    extends AsyncTask
{
    /**
     * Set by whoever creates the task; doInBackground reads it on the worker thread and
     * onPostExecute reads it on the UI thread.
     */
    Audio52091 activity;
    
    protected final void onCancelled()
    {
    }
    
    
    protected final Object doInBackground(Object[] params)
    {
        // Set by every write to the cache service except downloads; it alone decides whether
        // onPostExecute refreshes the list.
        boolean changed = false;
        // With no playlist or no cache service nothing is scanned and false is returned.
        if ((activity.playlist != null) && (activity.audioCacheService != null))
        {
            boolean autoDelete = PlaybackPrefs.isAutoDeleteEnabled();
            boolean prefetchEnabled = PlaybackPrefs.isPrefetchEnabled();
            if (activity.audioService != null)
            {
                // The current track only counts when the service is playing this same playlist;
                // otherwise the live-state block below is skipped.
                boolean isPlaylistActive = activity.playlist.isSameAs(activity.audioService.getPlaylist());
                AudioItem currentItem = isPlaylistActive ? activity.audioService.getCurrentItem() : AudioItem.empty();
                
                int i = 0;
                int maxIndex = activity.playlist.size();
                // isCancelled is checked before each item, so a cancel stops the scan between
                // items.
                while ((i < maxIndex) && (!isCancelled()))
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null)
                    {
                        String itemId = item.getId();
                        boolean isCurrentItem = item.matches(currentItem);
                        if (activity.audioCacheService.isTracked(itemId))
                        {
                            CacheItem cacheItem = activity.audioCacheService.getItem(itemId);
                            // With autoDelete off, every cached track is marked unavailable; with
                            // it on, tracks for which isCacheProtected returns true are left
                            // alone.
                            if ((cacheItem.isCached()) && ((!autoDelete) || (!Audio52091.isCacheProtected(activity, itemId))))
                            {
                                activity.audioCacheService.setAvailable(itemId, false);
                                changed = true;
                            }
                            CacheState status = cacheItem.getState();
                            // Example: with prefetch on, a QUEUED remote track whose settings are
                            // disabled starts downloading; with prefetch off, a QUEUED track
                            // reaches the else-if, which does not match QUEUED, so nothing
                            // happens.
                            if ((prefetchEnabled) && (status == CacheState.QUEUED))
                            {
                                if ((item.isRemote()) && (!item.getSettings().isEnabled())) {
                                    activity.audioCacheService.download(item.getId(), false, false);
                                }
                            } else if (((status == CacheState.PLAYING) || (status == CacheState.STREAMING)) && ((!isPlaylistActive) || (!isCurrentItem)))
                            {
                                activity.audioCacheService.setStatus(itemId, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // Runs for the current track even when the cache does not track it, and
                        // sets changed whenever the service is playing or paused, so during
                        // playback every pass refreshes the list.
                        if ((isPlaylistActive) && (isCurrentItem)) {
                            if (activity.audioService.isPlaying())
                            {
                                if (activity.audioService.isStreaming())
                                {
                                    activity.audioCacheService.setStatus(itemId, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    activity.audioCacheService.setStatus(itemId, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (activity.audioService.isPaused())
                            {
                                activity.audioCacheService.setStatus(itemId, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                    i++;
                }
            } else {
                // Without a playback service only the availability pass runs and no status is
                // touched.
                int i = 0;
                int maxIndex = activity.playlist.size();
                while ((i < maxIndex) && (!isCancelled()))
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null)
                    {
                        String itemId = item.getId();
                        if (activity.audioCacheService.isTracked(itemId))
                        {
                            CacheItem cacheItem = activity.audioCacheService.getItem(itemId);
                            if ((cacheItem.isCached()) && ((!autoDelete) || (!Audio52091.isCacheProtected(activity, itemId))))
                            {
                                activity.audioCacheService.setAvailable(itemId, false);
                                changed = true;
                            }
                        }
                    }
                    i++;
                }
            }
        }
        return new Boolean(changed);
    }
    
    protected final void onPostExecute(Object result)
    {
        Boolean refreshUI = (Boolean)result;
        // A cancelled task skips the refresh even if it already changed records.
        if ((!isCancelled()) && (refreshUI.booleanValue()))
        {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

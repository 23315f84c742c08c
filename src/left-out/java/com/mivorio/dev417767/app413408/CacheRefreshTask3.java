/*
 * doInBackground reads the activity's playlist, cache service and audio service and writes cache
 * flags and states back through the cache service. onPostExecute then runs on the UI thread and
 * redraws the list adapter if any write was flagged. The two play-state passes differ: with an
 * audio service the per-item play states are also aligned, and without one only the cached flags
 * are examined. Cancellation is checked before each item, so a cancelled run stops part-way and
 * keeps the writes it already made.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Brings the cache states of the playlist items in line with the player; returns whether anything changed.
final class CacheRefreshTask3
    extends AsyncTask
{
	
    /**
     * Activity whose playlist and services are read; doInBackground dereferences it at once, so it
     * has to be set before the task executes.
     */
    Audio52124 activity;

    @Override
    protected final Object doInBackground(Object[] args)
    {
        boolean refresh = false;
        // Without a playlist or a cache service nothing is examined and false is returned.
        if ((activity.playlist == null) || (activity.cacheService == null))
        {
        	if (activity.playlist != null)
        	{
	        	AudioCacheService audiocacheservice = activity.cacheService;
        	}
        }
        else
        {
            // Both preferences are read once per run, so a change made during a run applies from
            // the next run.
            boolean disposeAll = PlaybackPrefs.disposeAll();
            boolean fetchOnPlay = PlaybackPrefs.fetchOnPlay();
            if (activity.audioService != null)
            {
                AudioItem o;
                // True only when the service holds this same playlist. Otherwise AudioItem.empty()
                // is used as the current item, and the play-state blocks below treat no item as
                // current.
                boolean eachPlaylistItem = activity.playlist.isSamePlaylist(activity.audioService.getPlaylist());
                if (eachPlaylistItem)
                    o = activity.audioService.getCurrentItem();
                else
                    o = AudioItem.empty();
                int pi1 = activity.playlist.size();
                // isCancelled is tested before each item; a cancel stops the walk without undoing
                // states already set.
                for (int pi2 = 0; pi2 < pi1 && !isCancelled(); pi2++)
                {
                    AudioItem item1 = activity.playlist.getItem(pi2);
                    // Null items are skipped.
                    if (item1 != null)
                    {
                        String s = item1.getId();
                        boolean isCurrentTrack = item1.isSameAs(o);
                        if (activity.cacheService.hasItem(s))
                        {
                            CacheItem item3 = activity.cacheService.getItem(s);
                            if (item3.isCached())
                            {
                                // A cached item is marked uncached unless disposeAll is on and
                                // access$3300 returns true for its id. For example, with
                                // disposeAll off every cached item is marked uncached; with it on
                                // and the check true the item stays cached.
                                if (!disposeAll || !Audio52124.access$3300(activity, s))
                                {
                                    activity.cacheService.setCached(s, false);
                                    refresh = true;
                                }
                            }
                            CacheState b = item3.getState();
                            // With fetchOnPlay on, a QUEUED item that is cacheable and not a
                            // stream starts a download. This branch does not set refresh.
                            if (fetchOnPlay && b == CacheState.QUEUED)
                            {
                                if (item1.isCacheable() && !item1.getSource().isStream())
                                    activity.cacheService.download(item1.getId(), false, false);
                            }
                            else if (b == CacheState.PLAYING || b == CacheState.STREAMING)
                                if (!eachPlaylistItem || !isCurrentTrack)
                                {
                                    // A PLAYING or STREAMING mark on any item other than the
                                    // current track of the served playlist is reset to STOPPED.
                                    activity.cacheService.setState(s, CacheState.STOPPED);
                                    refresh = true;
                                }
                        }
                        // This runs whether or not the cache holds the id, and after the reset
                        // above, so the current track ends with its live state: STREAMING or
                        // PLAYING while playing, PAUSED when paused. Any other player state leaves
                        // it untouched. refresh is set even if the state was already the same.
                        if (eachPlaylistItem && isCurrentTrack)
                            if (activity.audioService.isPlaying())
                            {
                                if (activity.audioService.isStreaming())
                                {
                                    activity.cacheService.setState(s, CacheState.STREAMING);
                                    refresh = true;
                                }
                                else
                                {
                                    activity.cacheService.setState(s, CacheState.PLAYING);
                                    refresh = true;
                                }
                            }
                            else if (activity.audioService.isPaused())
                            {
                                activity.cacheService.setState(s, CacheState.PAUSED);
                                refresh = true;
                            }
                    }
                }
            }
            else
            {
                // With no audio service only the cached flag is checked, using the same disposeAll
                // rule; play states are left as they are.
                int localCacheItem = activity.playlist.size();
                for (int pi = 0; pi < localCacheItem && !isCancelled(); pi++)
                {
                    AudioItem localPlaylistItem = activity.playlist.getItem(pi);
                    if (localPlaylistItem != null)
                    {
                        String itemKey = localPlaylistItem.getId();
                        if (activity.cacheService.hasItem(itemKey))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(itemKey);
                            if ((cacheItem.isCached()) && (!disposeAll || !Audio52124.access$3300(activity, itemKey)))
                            {
                                activity.cacheService.setCached(itemKey, false);
                                refresh = true;
                            }
                        }
                    }
                }
            }
        }
        // Boxed because the raw AsyncTask passes an Object to onPostExecute.
        return new Boolean(refresh);
    }

    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so a cancelled run never
     * redraws the list.
     */
    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Boolean resultBool = (Boolean)result;
        // Redraws only for an uncancelled run that reported a change.
        if ((!isCancelled()) && (resultBool))
        {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            // The list may have no adapter; then nothing is redrawn.
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

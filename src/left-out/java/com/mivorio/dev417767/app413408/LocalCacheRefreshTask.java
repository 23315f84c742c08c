/*
 * Runs over the activity's playlist on a background thread and brings each item's cache service
 * entry in line with the files and the audio service. It clears cached flags whose file check
 * fails and clears queued stubs whose local file is gone. It resets stale playing or streaming
 * states to stopped and marks the item the service is on as streaming, playing or paused.
 * doInBackground returns whether the list needs redrawing, and onPostExecute, back on the UI
 * thread, then notifies the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Asynchronous task that brings the cache states of the playlist items in line
 * with the audio service and the cached files.
 */
final class LocalCacheRefreshTask extends AsyncTask
{
    /**
     * No constructor sets this; it must be assigned before execute, because doInBackground
     * dereferences it first.
     */
    Audio52306 activity;
    
    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Becomes true whenever a cached flag or a state is changed in a way the list should show,
        // not only on removals.
        boolean hasRemovals = false;
        // With no playlist or no bound cache service there is nothing to compare, so FALSE is
        // returned and the adapter is left alone.
        if (activity.playlist != null && activity.cacheService != null)
        {
            // Both policy flags are read once per run, so every item in this pass sees the same
            // policy.
            final boolean onlyNormal = CachePolicy.onlyNormalFiles();
            final boolean cleanupStubs = CachePolicy.cleanupStubs();
            
            //  Get the currently active item
            boolean isCurrent;
            AudioItem current;

            // Only a bound audio service can say which item is active; without it the else branch
            // runs just the cached-flag pass.
            if (activity.audioService != null)
            {
                Playlist playlist = activity.audioService.getPlaylist();
                isCurrent = activity.playlist.isSameAs(playlist);
                // When the service holds another playlist, current is AudioItem.empty() and
                // isCurrent is false, so no item below is marked active.
                current = isCurrent ? activity.audioService.getCurrentItem() : AudioItem.empty();
                
                int count = activity.playlist.size();
                // isCancelled is checked on each pass, so a cancelled task stops between items and
                // keeps the changes already made.
                for (int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null)
                    {
                        String hash = item.getKey();
                        boolean isCurrentFile = item.isSameItem(current);

                        if (activity.cacheService.hasItem(hash))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(hash);
                            if (cacheItem.isCached())
                            {
                                //  Remove from cache unless the cached file is still there
                                if (!(onlyNormal && Audio52306.access$3300(activity, hash)))
                                {
                                    activity.cacheService.setCached(hash, false);
                                    hasRemovals = true;
                                }
                            }
                            
                            //  Get the cache state
                            CacheState state = cacheItem.getState();
                            // A queued entry is cleared only for a local item whose file no longer
                            // exists; this leaves hasRemovals unchanged, so on its own it does not
                            // redraw the list.
                            if (cleanupStubs && state == CacheState.QUEUED)
                            {
                                if (item.isLocal() && !item.getLocation().exists())
                                {
                                    activity.cacheService.setCachedState(item.getKey(), false, false);
                                }
                            }
                            else if (state == CacheState.PLAYING || state == CacheState.STREAMING)
                            {
                                //  Reset to stopped if this is not the item being played
                                if (!isCurrent || !isCurrentFile)
                                {
                                    // For example, an item still marked PLAYING while the service
                                    // plays a different playlist has isCurrent false and becomes
                                    // STOPPED.
                                    activity.cacheService.setState(hash, CacheState.STOPPED);
                                    hasRemovals = true;
                                }
                            }
                        }
                        
                        //  If this is the current file, make sure the UI is updated correctly by
                        //  marking the state as active.
                        if (isCurrent && isCurrentFile)
                        {
                            // A current item that is neither playing nor paused keeps its state;
                            // each active state set here counts as a change for the redraw.
                            if (activity.audioService.isPlaying())
                            {
                                if (activity.audioService.isStreaming())
                                {
                                    hasRemovals = true;
                                    activity.cacheService.setState(hash, CacheState.STREAMING);
                                }
                                else
                                {
                                    hasRemovals = true;
                                    activity.cacheService.setState(hash, CacheState.PLAYING);
                                }
                            }
                            else if (activity.audioService.isPaused())
                            {
                                hasRemovals = true;
                                activity.cacheService.setState(hash, CacheState.PAUSED);
                            }
                        }
                    }
                }
            }
            else
            {
                int count = activity.playlist.size();
                for (int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null)
                    {
                        String hash = item.getKey();
                        if (activity.cacheService.hasItem(hash))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(hash);
                            if (cacheItem.isCached())
                            {
                                //  Remove from cache unless the cached file is still there
                                if (!(onlyNormal && Audio52306.access$3300(activity, hash)))
                                {
                                    activity.cacheService.setCached(hash, false);
                                    hasRemovals = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return hasRemovals ? Boolean.TRUE : Boolean.FALSE;
    }
    
    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Boolean hasRemovals = (Boolean)result;
        // doInBackground returns Boolean.TRUE or Boolean.FALSE on every path, so the cast and
        // unboxing get a value; a cancelled run or one with no changes leaves the list as it is.
        if (!isCancelled() && hasRemovals.booleanValue())
        {
            //  Get the adapter and update it
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            // No adapter may be set yet, in which case there is nothing to redraw.
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

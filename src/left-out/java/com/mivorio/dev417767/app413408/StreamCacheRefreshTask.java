/*
 * Walks the activity's playlist in the background and corrects each item's cache service entry. It
 * drops cached flags that fail the file check, clears queued stubs for missing local files and
 * resets stopped-looking playing or streaming states. It marks the service's current item as
 * streaming, playing or paused. The Boolean result tells onPostExecute, on the UI thread, whether
 * to notify the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Asynchronous task that brings the cache states of the playlist items in line
 * with the audio service and the cached files.
 */
final class StreamCacheRefreshTask extends AsyncTask
{
    /**
     * Set from outside before execute; doInBackground reads it immediately, so an unset field
     * fails the task.
     */
    Audio52307 activity;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Turns true on any change to a cached flag or state that the list should reflect,
        // active-state markings included.
        boolean hasRemovals = false;
        // Without a playlist or a bound cache service the task does nothing and reports FALSE.
        if (activity.playlist != null && activity.cacheService != null)
        {
            // Policy flags are read once at the start, so the whole pass runs under one policy.
            final boolean onlyNormal = CachePolicy.onlyNormalFiles();
            final boolean cleanupStubs = CachePolicy.cleanupStubs();

            //  Get the currently active item
            boolean isCurrent;
            AudioItem current;

            // Which item is active is only known through the audio service; without it the else
            // branch does only the cached-flag check.
            if (activity.audioService != null)
            {
                Playlist playlist = activity.audioService.getPlaylist();
                isCurrent = activity.playlist.isSameAs(playlist);
                // If the service's playlist is not this one, current becomes AudioItem.empty() and
                // isCurrent stays false, so nothing is marked active.
                current = isCurrent ? activity.audioService.getCurrentItem() : AudioItem.empty();

                int count = activity.playlist.size();
                // Cancellation is checked before each item; changes made before it remain in the
                // cache service.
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
                                if (!(onlyNormal && Audio52307.access$3300(activity, hash)))
                                {
                                    activity.cacheService.setCached(hash, false);
                                    hasRemovals = true;
                                }
                            }

                            //  Get the cache state
                            CacheState state = cacheItem.getState();
                            // Only local items whose file is missing lose their queued entry, and
                            // hasRemovals is not raised for it, so this alone causes no redraw.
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
                                    // An entry left STREAMING after the service moved to another
                                    // playlist, for example, fails isCurrent and is reset to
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
                            // If the current item is neither playing nor paused its state is left
                            // as it is; each state set here raises the redraw flag.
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
                                if (!(onlyNormal && Audio52307.access$3300(activity, hash)))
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
        Boolean hasRemovals = (Boolean) result;
        // Every return path of doInBackground yields a Boolean, so the cast has a value; cancelled
        // or unchanged runs skip the redraw.
        if (!isCancelled() && hasRemovals.booleanValue())
        {
            //  Get the adapter and update it
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            // The list adapter may be missing, and then there is nothing to notify.
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

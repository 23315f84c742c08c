/*
 * Runs on a background thread, walking the activity's playlist and adjusting each entry in the
 * cache service. Complete entries lose their cached flag unless kept, queued entries may start
 * caching, and play-state marks move to the item the audio service is on. Without an audio
 * service, only the cached-flag pass runs. The Boolean result goes to onPostExecute on the UI
 * thread, which uses it to decide whether to redraw the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Brings the cache entries of the playlist in line with the playback state; yields whether the list must be redrawn.
final class CacheRefreshTask24 extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        // Every branch below needs both of these; with either missing, nothing is touched and no
        // redraw is asked for.
        if(activity.playlist == null || activity.cacheService == null) {
        	return new Boolean(false);
        }
        boolean needUpdate = false;
    	// Both preferences are read once per run, so a change made during the loop takes effect on
    	// the next run.
    	boolean discardLocal = PlaybackPrefs.isCachingEnabled();
    	boolean discardStream = PlaybackPrefs.isPrecachingEnabled();
        if(activity.audioService != null)
        {
            AudioItem currentItem = null;
            // When the activity shows a different playlist than the service, no item counts as
            // current, so every PLAYING or STREAMING mark in this list becomes STOPPED.
            boolean isCurrentInPlaylist = activity.playlist.isSameAs(activity.audioService.getPlaylist());
            if(isCurrentInPlaylist)
                currentItem = activity.audioService.getCurrentItem();
            else
                currentItem =  AudioItem.empty();
            int numItems = activity.playlist.size();
            // Cancellation is checked before each item, so a cancelled run stops midway and leaves
            // the remaining entries untouched.
            for(int i = 0; i < numItems && !isCancelled(); i++)
            {
                AudioItem item = activity.playlist.getItem(i);
                if(item != null)
                {
                    String url = item.getUrl();
                    boolean isCurrent = item.matches(currentItem);
                    if(activity.cacheService.hasItem(url))
                    {
                        CacheItem cacheItem = activity.cacheService.getItem(url);
                        boolean cacheComplete = cacheItem.isCached();
                        if(cacheComplete)
                        {
                            // A complete entry keeps its cached flag only when caching is enabled
                            // and access$3300 returns true for the url; in every other case the
                            // flag is cleared.
                            boolean isFavorite = discardLocal && PlaybackActivity.access$3300(activity, url);
                            if(!isFavorite) {
                            	activity.cacheService.setCached(url, false);
                                needUpdate = true;
                            }
                        }
                        CacheState currentState = cacheItem.getState();
                        // Starting a queued item does not set needUpdate, and local or
                        // non-cacheable items are left queued.
                        if(discardStream && currentState == CacheState.QUEUED)
                        {
                            if(item.isCacheable() && !item.getLocation().isLocal())
                                activity.cacheService.startCaching(item.getUrl(), false, false);
                        } else
                        if(currentState == CacheState.PLAYING || currentState == CacheState.STREAMING)
                        {
                            // Example: the service plays item 2 of this playlist while item 0
                            // still reads PLAYING; item 0 fails isCurrent and becomes STOPPED, and
                            // item 2 is left for the step below.
                            if(!isCurrentInPlaylist || !isCurrent)
                            {
                                activity.cacheService.setState(url, CacheState.STOPPED);
                                needUpdate = true;
                            }
                        }
                    }
                    // This runs even when the cache service has no entry for the url. The else
                    // belongs to the isPlaying check, so a current item that is neither playing
                    // nor paused keeps its state. Each run during playback or pause therefore
                    // returns true.
                    if(isCurrentInPlaylist && isCurrent)
                        if(activity.audioService.isPlaying())
                        {
                            if(activity.audioService.isStreaming())
                            {
                                activity.cacheService.setState(url, CacheState.STREAMING);
                                needUpdate = true;
                            } else
                            {
                                activity.cacheService.setState(url, CacheState.PLAYING);
                                needUpdate = true;
                            }
                        } else
                        if(activity.audioService.isPaused())
                        {
                            activity.cacheService.setState(url, CacheState.PAUSED);
                            needUpdate = true;
                        }
                }
            }

        } else
        {
            int numItems = activity.playlist.size();
            for(int i = 0; i < numItems && !isCancelled(); i++)
            {
                AudioItem item = activity.playlist.getItem(i);
                if(item != null)
                {
                    String url = item.getUrl();
                    if(activity.cacheService.hasItem(url))
                    {
                        CacheItem cacheItem = activity.cacheService.getItem(url);
                        boolean cacheComplete = cacheItem.isCached();
                        if(cacheComplete)
                        {
                            boolean isFavorite = discardLocal && PlaybackActivity.access$3300(activity, url);
                            if(!isFavorite) {
                            	activity.cacheService.setCached(url, false);
                                needUpdate = true;
                            }
                        }
                    }
                }
            }

        }
        return new Boolean(needUpdate);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        boolean needUpdate = ((Boolean)obj).booleanValue();
        // A cancelled task never redraws, even if the background pass changed entries.
        if(!isCancelled() && needUpdate)
        {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be set before execute, because doInBackground dereferences it with no null check.
     */
    PlaybackActivity activity;
}

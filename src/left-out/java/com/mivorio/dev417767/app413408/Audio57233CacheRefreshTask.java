/*
 * Compares each playlist entry held by the cache service with what storage and the audio service
 * report, and corrects it in the background. The walk clears cached flags that fail the storage or
 * access$3300 check, and requests caching for QUEUED items when downloads are allowed. It also
 * gives the service's current item its live state and stops other live entries. The Boolean result
 * tells onPostExecute whether to call notifyDataSetChanged once on the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class Audio57233CacheRefreshTask extends AsyncTask
{

    /**
     * Filled in after construction; doInBackground needs it before anything else, so set it before
     * execute.
     */
    Audio57233 activity;

    Audio57233CacheRefreshTask()
    {
    }

    protected final Object doInBackground(Object params[])
    {
        boolean changed;
        // Missing playlist or cache service: no entry can be checked, so the result is false and
        // no refresh happens.
        if(activity.playlist != null && activity.cacheService != null)
        {
            // Sampled once per pass, so a storage change mid-walk only shows up on the next pass.
            boolean storageAvailable = CacheEnvironment.isStorageAvailable();
            boolean downloadAllowed = CacheEnvironment.isDownloadAllowed();
            if(activity.audioService != null)
            {
                // If the playlists differ, samePlaylist stays false for every item. Any cached
                // PLAYING or STREAMING entry is then set to STOPPED, and none is given a live
                // state.
                boolean samePlaylist = activity.playlist.isSame(activity.audioService.getPlaylist());
                AudioItem current = samePlaylist ? activity.audioService.getCurrentItem() : AudioItem.empty();
                int count = activity.playlist.size();
                changed = false;
                // The cancel check between items ends the walk early; items already written are
                // not rolled back.
                for(int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem audioItem = activity.playlist.get(i);
                    if(audioItem != null)
                    {
                        String url = audioItem.getUrl();
                        boolean isCurrent = audioItem.isSame(current);
                        if(activity.cacheService.contains(url))
                        {
                            CacheItem cacheItem = activity.cacheService.get(url);
                            // drop the cached flag when the cached copy can no longer be read
                            if(cacheItem.isCached() && !(storageAvailable && Audio57233.access$3300(activity, url)))
                            {
                                activity.cacheService.setCached(url, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            if(downloadAllowed && state == CacheState.QUEUED)
                            {
                                // Local or non-cacheable items are never requested. A request does
                                // not set changed.
                                if(audioItem.isCacheable() && !audioItem.getSource().isLocal())
                                    activity.cacheService.requestCaching(audioItem.getUrl(), false, false);
                            } else
                            if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!samePlaylist || !isCurrent))
                            {
                                activity.cacheService.setState(url, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The state comes from the service alone: streaming playback gives
                        // STREAMING, other playback gives PLAYING, and pause gives PAUSED. A
                        // stopped current item is left unchanged. Each write marks the pass
                        // changed, even when the state was already the same.
                        if(samePlaylist && isCurrent)
                        {
                            if(activity.audioService.isPlaying())
                            {
                                if(activity.audioService.isStreaming())
                                {
                                    activity.cacheService.setState(url, CacheState.STREAMING);
                                    changed = true;
                                } else
                                {
                                    activity.cacheService.setState(url, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else
                            if(activity.audioService.isPaused())
                            {
                                activity.cacheService.setState(url, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else
            {
                // No audio service is bound, so only the cached flags are rechecked and states
                // stay as stored.
                int count = activity.playlist.size();
                changed = false;
                for(int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem audioItem = activity.playlist.get(i);
                    if(audioItem != null)
                    {
                        String url = audioItem.getUrl();
                        if(activity.cacheService.contains(url) && activity.cacheService.get(url).isCached() && !(storageAvailable && Audio57233.access$3300(activity, url)))
                        {
                            activity.cacheService.setCached(url, false);
                            changed = true;
                        }
                    }
                }
            }
        } else
        {
            if(activity.playlist != null)
            {
                AudioCacheService service = activity.cacheService;
            }
            changed = false;
        }
        return new Boolean(changed);
    }

    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object result)
    {
        result = (Boolean)result;
        // Only an uncancelled pass that changed something redraws the list.
        if(!isCancelled() && ((Boolean) (result)).booleanValue())
        {
            result = (BaseAdapter)activity.getListAdapter();
            if(result != null)
                ((BaseAdapter) (result)).notifyDataSetChanged();
        }
    }
}

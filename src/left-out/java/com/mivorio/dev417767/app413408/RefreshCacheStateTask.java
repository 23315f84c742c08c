/*
 * Reconciles the cache service's per-URL records with the activity's playlist on a background
 * thread and reports whether any record changed. With a playback service present it also sets play
 * states: the current track becomes STREAMING, PLAYING or PAUSED, stale PLAYING or STREAMING
 * entries become STOPPED, and queued entries may be requested for prefetch. Without a playback
 * service it only clears stale cached flags. onPostExecute refreshes the list adapter when
 * something changed and the task was not cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class RefreshCacheStateTask extends AsyncTask
{

    /**
     * Unless both the playlist and the cache service exist, nothing is touched and false is
     * returned.
     */
    protected final Object doInBackground(Object params[])
    {
        boolean bnotify = false;
        if(activity.playlist != null && activity.cacheService != null)
        {
            boolean bEnabled = CacheSettings.isCacheEnabled();
            boolean bPrefetch = CacheSettings.isPrefetchEnabled();
            if(activity.audioService != null)
            {
                // bcurrent is true only when the listed playlist is the service's playlist;
                // otherwise no entry is treated as the current track.
                boolean bcurrent = activity.playlist.isSameAs(activity.audioService.getPlaylist());
                AudioItem currenttrack;
                if (bcurrent)
                {
                    currenttrack = activity.audioService.getCurrentTrack();
                } else
                {
                    currenttrack = AudioItem.empty();
                }
                int itemCount = activity.playlist.size();
                int index = 0;
                do
                {
                    // Cancellation is checked before each item, so a cancelled run stops partway
                    // and keeps the changes already made.
                    if(index >= itemCount || isCancelled())
                        break;
                    AudioItem audioitem = activity.playlist.getItem(index);
                    if(audioitem != null)
                    {
                        String url = audioitem.getUrl();
                        boolean bcurrenttrack = audioitem.isSameTrack(currenttrack);
                        if(activity.cacheService.contains(url))
                        {
                            CacheItem citem = activity.cacheService.get(url);
                            // A record marked cached is reset when caching is off or the activity
                            // reports the URL as not cached; with caching disabled, for example,
                            // every cached record is cleared.
                            if(citem.isCached() && (!bEnabled || !activity.isCached(url)))
                            {
                                activity.cacheService.setCached(url, false);
                                bnotify = true;
                            }
                            CacheState cstate = citem.getState();
                            if(bPrefetch && cstate == CacheState.QUEUED)
                            {
                                // Prefetch requests go only to cacheable items from non-local
                                // sources, and they do not set bnotify.
                                if(audioitem.isCacheable() && !audioitem.getSource().isLocal())
                                    activity.cacheService.requestCache(audioitem.getUrl(), false, false);
                            } else
                            if((cstate == CacheState.PLAYING || cstate == CacheState.STREAMING) && (!bcurrent || !bcurrenttrack))
                            {
                                // Reached when prefetch is off or the state is not QUEUED: a
                                // PLAYING or STREAMING record that is not the service's current
                                // track is reset to STOPPED.
                                activity.cacheService.setState(url, CacheState.STOPPED);
                                bnotify = true;
                            }
                        }
                        // The current track's state is rewritten on every run while it plays or is
                        // paused, so each such run reports a change and the list redraws.
                        if(bcurrent && bcurrenttrack)
                            if(activity.audioService.isPlaying())
                            {
                                if(activity.audioService.isStreaming())
                                {
                                    bnotify = true;
                                    activity.cacheService.setState(url, CacheState.STREAMING);
                                } else
                                {
                                    bnotify = true;
                                    activity.cacheService.setState(url, CacheState.PLAYING);
                                }
                            } else
                            if(activity.audioService.isPaused())
                            {
                                activity.cacheService.setState(url, CacheState.PAUSED);
                                bnotify = true;
                            }
                    }
                    index++;
                } while(true);
            } else
            {
                int i = activity.playlist.size();
                for(int j = 0; j < i && !isCancelled(); j++)
                {
                    AudioItem audioitem1 = activity.playlist.getItem(j);
                    if(audioitem1 != null)
                    {
                        String url = audioitem1.getUrl();
                        if(activity.cacheService.contains(url) && activity.cacheService.get(url).isCached() && (!bEnabled || !activity.isCached(url)))
                        {
                            activity.cacheService.setCached(url, false);
                            bnotify = true;
                        }
                    }
                }
            }
        } else
        if(activity.playlist != null)
        {
            AudioCacheService service = activity.cacheService;
        }
        return new Boolean(bnotify);
    }

    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean result = (Boolean)obj;
        if(!isCancelled() && result)
        {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be assigned before execute: the constructor leaves it null and every method reads it.
     */
    Audio52147 activity;

    RefreshCacheStateTask()
    {
    }
}

/*
 * Reconciles the cache service's record for every playlist item with the audio service on a
 * background thread, and returns whether anything changed. With no playlist or no cache service it
 * touches nothing and returns false. With an audio service bound, it clears cached flags, dequeues
 * remote downloadable items when force-download is set, stops stale PLAYING or STREAMING entries,
 * and sets the current item to STREAMING, PLAYING or PAUSED. With no audio service, it only clears
 * cached flags. onPostExecute refreshes the list adapter only when the run was not cancelled and
 * reported a change.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask32 extends AsyncTask
{
    Audio57198 activity;

    protected final Object doInBackground(Object params[])
    {
        Boolean Result;
        boolean bclass;
        boolean bcheckInterval;
        int i;
        // Without both a playlist and a cache service there is nothing to reconcile, so the result
        // is false.
        if(activity.playlist == null || activity.cacheService == null)
        {
            if(activity.playlist != null)
            {
                AudioCacheService service = activity.cacheService;
            }
            bclass = false;
        } else
        {
            // Both settings are read once per run, so a change made during the loop applies only
            // from the next run.
            bcheckInterval = CacheSettings.isCheckIntervalEnabled();
            boolean bforceDownloadServer = CacheSettings.isForceDownloadServer();
            if(activity.audioService != null)
            {
                // The current item counts only when the service holds this same playlist;
                // otherwise an empty item is compared, so no entry matches as current.
                boolean isCacheRefreshNeeded = activity.playlist.isSamePlaylist(activity.audioService.getPlaylist());
                AudioItem item = isCacheRefreshNeeded ? activity.audioService.getCurrentItem() : AudioItem.empty();
                int length = activity.playlist.getCount();
                bclass = false;
                // isCancelled is checked before each item so a cancelled task stops early; its
                // partial result is ignored by onPostExecute.
                for(i = 0; i < length && !isCancelled(); i++)
                {
                    AudioItem audioitem = activity.playlist.getItem(i);
                    if(audioitem == null)
                        continue;
                    String s = audioitem.getKey();
                    boolean isCurrentItem = audioitem.isSameItem(item);
                    if(activity.cacheService.contains(s))
                    {
                        CacheItem cacheitem = activity.cacheService.get(s);
                        // A cached entry loses its flag when interval checking is off, or when
                        // access$3300 returns false for its key.
                        if(cacheitem.isCached() && (!bcheckInterval || !Audio57198.access$3300(activity, s)))
                        {
                            activity.cacheService.setCached(s, false);
                            bclass = true;
                        }
                        CacheState cachestate = cacheitem.getState();
                        // With force-download on, a queued entry is dequeued only if it is
                        // downloadable and not local; this setQueued call does not set the changed
                        // flag.
                        if(bforceDownloadServer && cachestate == CacheState.QUEUED)
                        {
                            if(audioitem.isDownloadable() && !audioitem.getSource().isLocal())
                                activity.cacheService.setQueued(audioitem.getKey(), false, false);
                        } else
                        if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!isCacheRefreshNeeded || !isCurrentItem))
                        {
                            // A PLAYING or STREAMING entry is stopped unless it is the current
                            // item of the playlist the service is playing.
                            activity.cacheService.setState(s, CacheState.STOPPED);
                            bclass = true;
                        }
                    }
                    // The current item's state then comes from the service whatever the cache
                    // held; playing takes priority, and continue skips the paused check.
                    if(isCacheRefreshNeeded && isCurrentItem)
                    {
                        if(activity.audioService.isPlaying())
                        {
                            if(activity.audioService.isStreaming())
                            {
                                activity.cacheService.setState(s, CacheState.STREAMING);
                                bclass = true;
                            } else
                            {
                                activity.cacheService.setState(s, CacheState.PLAYING);
                                bclass = true;
                            }
                            continue;
                        }
                        if(activity.audioService.isPaused())
                        {
                            activity.cacheService.setState(s, CacheState.PAUSED);
                            bclass = true;
                        }
                    }
                }

            } else
            {
                // With no audio service bound, only the cached flags are reconciled and playback
                // states stay as they are.
                i = activity.playlist.getCount();
                bclass = false;
                for(int j = 0; j < i && !isCancelled(); j++)
                {
                    AudioItem audioitem1 = activity.playlist.getItem(j);
                    if(audioitem1 != null)
                    {
                        String s1 = audioitem1.getKey();
                        if(activity.cacheService.contains(s1) && activity.cacheService.get(s1).isCached() && (!bcheckInterval || !Audio57198.access$3300(activity, s1)))
                        {
                            activity.cacheService.setCached(s1, false);
                            bclass = true;
                        }
                    }
                }

            }
        }
        Result = new Boolean(bclass);
        return Result;
    }

    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object obj)
    {
        // Runs on the UI thread; the adapter is told to redraw only after an uncancelled run that
        // changed something.
        Boolean changed = (Boolean)obj;
        if(!isCancelled() && changed.booleanValue())
        {
            BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
            if(baseadapter != null)
                baseadapter.notifyDataSetChanged();
        }
    }
}

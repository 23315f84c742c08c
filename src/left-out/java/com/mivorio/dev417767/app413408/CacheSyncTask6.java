/*
 * Reconciles the cache service's per-URL records with Audio52141's playlist on a background
 * thread, then refreshes the list if anything changed. doInBackground walks the playlist entries,
 * clears stale cached flags and, when an audio service is present, sets each entry's CacheState to
 * match what the service is doing; it returns true if it wrote any change. onPostExecute then
 * calls notifyDataSetChanged on the list adapter unless the task was cancelled. The activity field
 * must be assigned before execute, because the constructor leaves it null.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask6 extends AsyncTask
{

    CacheSyncTask6()
    {
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // flag1 records whether any cache record was written; it becomes the task's Boolean
        // result.
        boolean flag1;
        // Without a playlist or a cache service there is nothing to reconcile, and the result is
        // false.
        if(activity.playlist != null && activity.cacheService != null)
        {
            boolean flag3 = PlaybackPrefs.isCacheAvailable();
            boolean flag4 = PlaybackPrefs.isAutoCacheEnabled();
            if(activity.audioService != null)
            {
                // flag5 means the activity's playlist has the same source as the service's, so the
                // service's current item belongs to this list; otherwise AudioItem.empty() stands
                // in for "no current item".
                boolean flag5 = activity.playlist.isSameSource(activity.audioService.getPlaylist());
                AudioItem audioitem;
                if(flag5)
                    audioitem = activity.audioService.getCurrentItem();
                else
                    audioitem = AudioItem.empty();
                int k = activity.playlist.size();
                flag1 = false;
                // isCancelled() is checked before each entry, so a cancel stops the walk early;
                // changes already written remain.
                for(int j = 0; j < k && !isCancelled(); j++)
                {
                    AudioItem audioitem2 = activity.playlist.get(j);
                    if(audioitem2 == null)
                        continue;
                    String s = audioitem2.getUrl();
                    // flag6 marks the entry that matches the service's current item.
                    boolean flag6 = audioitem2.isSameAs(audioitem);
                    if(activity.cacheService.contains(s))
                    {
                        CacheItem cacheitem = activity.cacheService.get(s);
                        // Drop the cached flag unless the cached copy is still usable
                        if(cacheitem.isCached() && !(flag3 && Audio52141.access$3300(activity, s)))
                        {
                            activity.cacheService.setCached(s, false);
                            flag1 = true;
                        }
                        CacheState cachestate = cacheitem.getState();
                        // With auto-cache on, a QUEUED item that is downloadable and not local
                        // gets a download started; this is not counted as a change.
                        if(flag4 && cachestate == CacheState.QUEUED)
                        {
                            if(audioitem2.isDownloadable() && !audioitem2.getMedia().isLocal())
                                activity.cacheService.startDownload(audioitem2.getUrl(), false, false);
                        } else
                        if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!flag5 || !flag6))
                        {
                            activity.cacheService.setState(s, CacheState.STOPPED);
                            flag1 = true;
                        }
                    }
                    // The current item's state is then set from the service: STREAMING or PLAYING
                    // while playing, PAUSED while paused; any other service state leaves it alone.
                    // This runs whether or not contains(s) was true.
                    if(flag5 && flag6)
                    {
                        if(activity.audioService.isPlaying())
                        {
                            if(activity.audioService.isStreaming())
                            {
                                activity.cacheService.setState(s, CacheState.STREAMING);
                                flag1 = true;
                            } else
                            {
                                activity.cacheService.setState(s, CacheState.PLAYING);
                                flag1 = true;
                            }
                        } else
                        if(activity.audioService.isPaused())
                        {
                            activity.cacheService.setState(s, CacheState.PAUSED);
                            flag1 = true;
                        }
                    }
                }
            } else
            {
                // Without an audio service, only the cached flags are checked; play states are not
                // touched.
                int k = activity.playlist.size();
                flag1 = false;
                for(int j = 0; j < k && !isCancelled(); j++)
                {
                    AudioItem audioitem2 = activity.playlist.get(j);
                    if(audioitem2 == null)
                        continue;
                    String s = audioitem2.getUrl();
                    if(activity.cacheService.contains(s) && activity.cacheService.get(s).isCached() && !(flag3 && Audio52141.access$3300(activity, s)))
                    {
                        activity.cacheService.setCached(s, false);
                        flag1 = true;
                    }
                }
            }
        } else
        {
            flag1 = false;
        }
        return new Boolean(flag1);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        // A task cancelled after its loop has finished skips the refresh, even though its changes
        // were written.
        if(!isCancelled() && boolean1.booleanValue())
        {
            BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
            if(baseadapter != null)
                baseadapter.notifyDataSetChanged();
        }
    }

    Audio52141 activity;
}

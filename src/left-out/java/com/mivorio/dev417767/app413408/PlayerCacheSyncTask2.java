/*
 * Runs on a background thread and checks each non-null item in the activity's current playlist
 * against the cache service. It clears cached marks when caching is disabled or the file is
 * missing, and starts caching queued remote items when background caching is enabled. It also
 * writes each entry's playback state from the audio service. The Boolean result is true when a
 * mark or state was written, and onPostExecute then notifies the list adapter on the UI thread.
 * The activity field has to be set before the task executes.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Brings the cache entries of the playlist in line with the cached files and the playback state.
final class PlayerCacheSyncTask2 extends AsyncTask
{

    /**
     * startCaching calls do not count as changes; only setCached and setState raise the result.
     */
    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // Reset to false before each walk and raised on every mark or state write.
        boolean flag;
        if(activity.currentPlaylist != null && activity.cacheService != null)
        {
            // When flag1 is false, every cached mark found is cleared, whatever hasCachedFile
            // would return.
            boolean flag1 = PlaybackPrefs.isCachingEnabled();
            boolean flag2 = PlaybackPrefs.isBackgroundCachingEnabled();
            if(activity.audioService != null)
            {
                // When the activity's playlist is not the service's, the empty item becomes the
                // comparison target and the state block is skipped because it also needs flag3.
                boolean flag3 = activity.currentPlaylist.isSamePlaylist(activity.audioService.getPlaylist());
                AudioItem audioitem;
                if(flag3)
                    audioitem = activity.audioService.getCurrentItem();
                else
                    audioitem = AudioItem.empty();
                int i = activity.currentPlaylist.size();
                flag = false;
                // A cancel ends the walk at the next index, and the partial result is then ignored
                // in onPostExecute.
                for(int j = 0; j < i && !isCancelled(); j++)
                {
                    AudioItem audioitem1 = activity.currentPlaylist.getItem(j);
                    if(audioitem1 != null)
                    {
                        String s = audioitem1.getUri();
                        boolean flag4 = audioitem1.isSameItem(audioitem);
                        if(activity.cacheService.contains(s))
                        {
                            CacheItem cacheitem4 = activity.cacheService.getItem(s);
                            // Example: caching enabled, entry marked cached, no file found, so the
                            // mark is dropped and flag is set.
                            if(cacheitem4.isCached() && (!flag1 || !activity.hasCachedFile(s)))
                            {
                                activity.cacheService.setCached(s, false);
                                flag = true;
                            }
                            CacheState cachestate = cacheitem4.getState();
                            // Queued entries start caching only for cacheable, non-local items;
                            // the else-if keeps them out of the STOPPED reset.
                            if(flag2 && cachestate == CacheState.QUEUED)
                            {
                                if(audioitem1.isCacheable() && !audioitem1.getSource().isLocal())
                                    activity.cacheService.startCaching(audioitem1.getUri(), false, false);
                            } else
                            if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!flag3 || !flag4))
                            {
                                // Playing or streaming entries that are not the service's current
                                // item, or belong to another playlist, are stopped.
                                activity.cacheService.setState(s, CacheState.STOPPED);
                                flag = true;
                            }
                        }
                        // Applies even when the cache has no entry for the URI. If the service is
                        // neither playing nor paused, the entry's state is untouched.
                        if(flag3 && flag4)
                        {
                            if(activity.audioService.isPlaying())
                            {
                                if(activity.audioService.isStreaming())
                                {
                                    activity.cacheService.setState(s, CacheState.STREAMING);
                                    flag = true;
                                } else
                                {
                                    activity.cacheService.setState(s, CacheState.PLAYING);
                                    flag = true;
                                }
                            } else
                            if(activity.audioService.isPaused())
                            {
                                activity.cacheService.setState(s, CacheState.PAUSED);
                                flag = true;
                            }
                        }
                    }
                }
            } else
            {
                // No audio service: only stale cached marks are cleared, and states stay as they
                // are.
                int l = activity.currentPlaylist.size();
                flag = false;
                for(int k = 0; k < l && !isCancelled(); k++)
                {
                    AudioItem audioitem2 = activity.currentPlaylist.getItem(k);
                    if(audioitem2 != null)
                    {
                        String s1 = audioitem2.getUri();
                        if(activity.cacheService.contains(s1) && activity.cacheService.getItem(s1).isCached() && (!flag1 || !activity.hasCachedFile(s1)))
                        {
                            activity.cacheService.setCached(s1, false);
                            flag = true;
                        }
                    }
                }
            }
        } else
        {
            // Missing playlist or cache service means no work and a false result.
            if(activity.currentPlaylist != null)
            {
                AudioCacheService audiocacheservice = activity.cacheService;
            }
            flag = false;
        }
        return new Boolean(flag);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        boolean flag = ((Boolean)obj).booleanValue();
        // The list is redrawn only on an uncancelled run that changed something.
        if(isCancelled() || !flag)
        {
            return;
        } else
        {
            // notifyDataSetChanged redraws the rows from the updated cache entries.
            BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
            if(baseadapter != null)
                baseadapter.notifyDataSetChanged();
            return;
        }
    }

    /**
     * Activity read and updated by the task; it is assigned outside this class.
     */
    Audio52151 activity;
}

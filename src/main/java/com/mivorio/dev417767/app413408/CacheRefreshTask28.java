/*
 * Background pass over Audio52390's playlist that brings the cache service's per-item records in
 * line with disk and playback. Items whose cached file is gone are set unavailable, queued items
 * are downloaded, and each item's status is set to playing, streaming, paused or stopped to match
 * the playback service. The result says whether anything changed. onPostExecute then refreshes the
 * list adapter only when it did and the task was not cancelled. Each loop checks isCancelled, so a
 * cancelled task stops between items.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask28 extends AsyncTask {

    /**
     * The constructor leaves activity unset, so it must be assigned before execute();
     * doInBackground reads it straight away.
     */
    Audio52390 activity;

    CacheRefreshTask28()
    {
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        boolean changed;

        // With no playlist or no cache service nothing is examined and the result is false.
        if(activity.playlist == null || activity.audioCacheService == null)
        {
            if(activity.playlist != null)
            {
                AudioCacheService service = activity.audioCacheService;
            }
            changed = false;
        } else
        {
            boolean storageReadable = PodcastPreferences.isStorageReadable();
            boolean storageWritable = PodcastPreferences.isStorageWritable();
            if(activity.audioService != null)
            {
                // Status updates are only done when the service plays this same playlist;
                // otherwise only availability and downloads are handled.
                boolean inPlaylist = activity.playlist.isSamePlaylist(activity.audioService.getPlaylist());
                AudioItem currentItem;
                int i;
                int count;
                if(inPlaylist)
                {
                    currentItem = activity.audioService.getCurrentItem();
                } else
                {
                    // For a different playlist the empty item stands in as the current one, and
                    // the inPlaylist checks below keep any item from being marked current.
                    currentItem = AudioItem.empty();
                }
                count = activity.playlist.size();
                changed = false;
                i = 0;
                while(i < count && !isCancelled()) 
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if(item != null)
                    {
                        String key = item.getUri();
                        // isCurrent marks the item the service is on. Example: with three items
                        // and the service streaming item 1, item 1 becomes STREAMING, an item 0
                        // left in PLAYING becomes STOPPED, and the result is true.
                        boolean isCurrent = AudioItem.isSameTrack(item, currentItem);
                        if(activity.audioCacheService.isTracked(key))
                        {
                            CacheItem cacheItem = activity.audioCacheService.getItem(key);
                            // An available entry is set unavailable, unless storage is readable and
                            // the key's file is cached on disk.
                            if(cacheItem.isCached() && (!storageReadable || !activity.isFileCached(key)))
                            {
                                activity.audioCacheService.setAvailable(key, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            // Queued entries are only downloaded when storage is writable, and only
                            // for downloadable items whose source is not local.
                            if(storageWritable && state == CacheState.QUEUED)
                            {
                                if(item.isCacheable() && !item.getTrackType().isLiveStream())
                                {
                                    activity.audioCacheService.download(item.getUri(), false, false);
                                }
                            } else
                            if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!inPlaylist || !isCurrent))
                            {
                                activity.audioCacheService.setStatus(key, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // Runs even for items not tracked by the cache service, so setStatus may
                        // be called for a key that isTracked rejected.
                        if(inPlaylist && isCurrent)
                        {
                            if(activity.audioService.isPlaying())
                            {
                                if(activity.audioService.isStreaming())
                                {
                                    activity.audioCacheService.setStatus(key, CacheState.STREAMING);
                                    changed = true;
                                } else
                                {
                                    activity.audioCacheService.setStatus(key, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else
                            if(activity.audioService.isPaused())
                            {
                                activity.audioCacheService.setStatus(key, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                    i++;
                }
            } else
            {
                int count = activity.playlist.size();
                changed = false;
                // Without a playback service only the availability check is done; statuses and
                // downloads are left alone.
                for(int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if(item != null)
                    {
                        String key = item.getUri();
                        if(activity.audioCacheService.isTracked(key) && activity.audioCacheService.getItem(key).isCached() && (!storageReadable || !activity.isFileCached(key)))
                        {
                            activity.audioCacheService.setAvailable(key, false);
                            changed = true;
                        }
                    }
                }

            }
        }
        // Boxed because AsyncTask passes results as Object; onPostExecute unboxes it.
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Boolean changed = (Boolean)result;
        // Skips the refresh after cancellation or when no record changed; a list adapter that
        // isn't a BaseAdapter would fail the cast below.
        if(!isCancelled() && changed.booleanValue())
        {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if(adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

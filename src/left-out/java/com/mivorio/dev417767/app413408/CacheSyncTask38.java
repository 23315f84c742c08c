/*
 * Reconciles the owner's playlist with the cache service on a background thread, then refreshes
 * the list adapter if anything changed. doInBackground walks the playlist item by item until the
 * end or until cancellation. It marks cached entries unavailable when caching is off or the
 * access$3300 check fails. When a playback service is present, it also starts queued downloads and
 * rewrites the playback state of the current item to match the service. The Boolean it returns is
 * read on the main thread by onPostExecute to decide whether to call notifyDataSetChanged.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask38 extends AsyncTask
{
    /**
     * The constructor leaves this null, so it has to be assigned before the task is executed;
     * doInBackground reads the owner's playlist, cacheService and audioService through it.
     */
    Audio52105 owner;

    protected final Object doInBackground(Object params[])
    {
        boolean changed = false;
        // With no playlist or no cache service nothing is walked and the task reports no change.
        if(owner.playlist != null && owner.cacheService != null) {
            int count = owner.playlist.size();
            // Both preferences are read once per run, so a change made during the walk only takes
            // effect on the next run.
            boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
            boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();
            if(owner.audioService != null)
            {
                boolean playlistActive;
                AudioItem currentItem;
                // The service's current item only counts when the service plays this same
                // playlist. Otherwise playlistActive is false, the current-item branch below is
                // skipped, and any PLAYING or STREAMING row is set to STOPPED.
                if(owner.playlist.matches(owner.audioService.getPlaylist()))
                {
                    playlistActive = true;
                    currentItem = owner.audioService.getCurrentItem();
                } else
                {
                    playlistActive = false;
                    currentItem = AudioItem.empty();
                }
                int index = 0;
                // isCancelled is checked before each item, so cancelling stops the walk between
                // items; changes already made to the cache service stay.
                while(index < count && !isCancelled()) 
                {
                    AudioItem item = owner.playlist.getItem(index);
                    // Null entries are skipped and the index still advances.
                    if(item != null)
                    {
                        String key = item.getKey();
                        boolean isCurrent = item.isSameAs(currentItem);
                        if(owner.cacheService.isTracked(key))
                        {
                            CacheItem cacheItem = owner.cacheService.getItem(key);
                            // A cached entry whose file can no longer be confirmed is marked unavailable
                            if(cacheItem.isCached() && (!cachingEnabled || !Audio52105.access$3300(owner, key)))
                            {
                                owner.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            // A QUEUED row is downloaded only when auto-download is on and the
                            // item is downloadable from a non-local source, and this does not set
                            // changed. Example: with auto-download off, a PLAYING row while the
                            // service plays another playlist falls into the else branch and
                            // becomes STOPPED, setting changed.
                            if(autoDownload && state == CacheState.QUEUED)
                            {
                                if(item.isDownloadable() && !item.getSource().isLocal())
                                    owner.cacheService.download(item.getKey(), false, false);
                            } else
                            if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playlistActive || !isCurrent))
                            {
                                owner.cacheService.setStatus(key, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The current row then takes its state from the live service: STREAMING or
                        // PLAYING while playing, PAUSED while paused, and untouched otherwise.
                        // This runs even when the cache service does not track the key.
                        if(playlistActive && isCurrent)
                            if(owner.audioService.isPlaying())
                            {
                                if(owner.audioService.isStreaming())
                                {
                                    owner.cacheService.setStatus(key, CacheState.STREAMING);
                                    changed = true;
                                } else
                                {
                                    owner.cacheService.setStatus(key, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else
                            if(owner.audioService.isPaused())
                            {
                                owner.cacheService.setStatus(key, CacheState.PAUSED);
                                changed = true;
                            }
                    }
                    index++;
                }
            } else
            {
                // Without a playback service only the availability check runs; no downloads start
                // and no states change.
                for(int index = 0; index < count && !isCancelled(); index++)
                {
                    AudioItem item = owner.playlist.getItem(index);
                    if(item != null)
                    {
                        String key = item.getKey();
                        if(owner.cacheService.isTracked(key))
                        {
                            CacheItem cacheItem = owner.cacheService.getItem(key);
                            if(cacheItem.isCached() && (!cachingEnabled || !Audio52105.access$3300(owner, key)))
                            {
                                owner.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                        }
                    }
                }

            }
        }
        return new Boolean(changed);
    }

    /**
     * When cancelled, AsyncTask calls this instead of onPostExecute, so a cancelled run never
     * refreshes the list.
     */
    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object result)
    {
        Boolean changed = (Boolean)result;
        // The adapter is notified only when at least one setAvailable or setStatus call was made.
        if(!isCancelled() && changed.booleanValue())
        {
            // The list adapter is cast to BaseAdapter; a null adapter is skipped.
            BaseAdapter adapter = (BaseAdapter)owner.getListAdapter();
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    CacheSyncTask38()
    {
    }
}

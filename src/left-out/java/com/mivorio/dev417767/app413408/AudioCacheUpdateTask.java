/*
 * Runs in the background over every entry of an Audio52076 playlist to correct its cache records,
 * then refreshes the list on the UI thread if anything changed. doInBackground reads the playback
 * service, the cache service and two playback preferences. It returns a Boolean, and onPostExecute
 * uses it to decide whether to call notifyDataSetChanged. The audio field must be assigned before
 * execute, because the constructor leaves it null.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076, AudioItem, AudioService, Playlist

final class AudioCacheUpdateTask extends AsyncTask
{

    AudioCacheUpdateTask()
    {
    }

    // Brings the cache entries of the playlist in line with the files on disk and the current playback.
    @Override
    protected final Object doInBackground(Object aobj[])
    {
        boolean changed;
        // With no playlist or no cache service there is nothing to reconcile, and the task reports
        // no change.
        if(audio.playlist != null && audio.cacheService != null)
        {
            boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
            boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();
            if(audio.service != null)
            {
                // An entry can be the current track only when the service is playing this same
                // playlist. Otherwise an empty item stands in, and the current-track block below
                // is skipped.
                boolean playingThisList = audio.playlist.isSamePlaylist(audio.service.getPlaylist());
                AudioItem current;
                if(playingThisList)
                    current = audio.service.getCurrentItem();
                else
                    current = AudioItem.empty();
                int count = audio.playlist.size();
                changed = false;
                // Cancellation is checked before each entry, so a cancelled run stops early and
                // returns whatever it had already changed.
                for(int index = 0; index < count && !isCancelled(); index++)
                {
                    AudioItem entry = audio.playlist.getItem(index);
                    if(entry != null)
                    {
                        String key = entry.getKey();
                        boolean isCurrent = entry.isSameTrack(current);
                        if(audio.cacheService.isTracked(key))
                        {
                            CacheItem cacheItem = audio.cacheService.getItem(key);
                            // An entry marked available is switched off when caching is disabled
                            // or its file is missing. For example, with caching on and the file
                            // present the test is !(true && true), so the entry stays available.
                            if(cacheItem.isAvailable() && !(cachingEnabled && audio.cacheFileExists(key)))
                            {
                                audio.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            // A QUEUED entry is downloaded only when auto-download is on, the item
                            // is cacheable and its location is not local. A QUEUED entry never
                            // reaches the stop check that follows.
                            if(autoDownload && state == CacheState.QUEUED)
                            {
                                if(entry.isCacheable() && !entry.getLocation().isLocal())
                                    audio.cacheService.download(entry.getKey(), false, false);
                            } else
                            if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playingThisList || !isCurrent))
                            {
                                // A record still marked PLAYING or STREAMING is reset to STOPPED
                                // when its track is not the current one in the list being played.
                                audio.cacheService.setStatus(key, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The current track's status is rewritten even if its key was not tracked
                        // before, and STREAMING takes precedence over PLAYING. A current track
                        // that is neither playing nor paused keeps its status.
                        if(playingThisList && isCurrent)
                        {
                            if(audio.service.isPlaying())
                            {
                                if(audio.service.isStreaming())
                                {
                                    audio.cacheService.setStatus(key, CacheState.STREAMING);
                                    changed = true;
                                } else
                                {
                                    audio.cacheService.setStatus(key, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else
                            if(audio.service.isPaused())
                            {
                                audio.cacheService.setStatus(key, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else
            {
                // With no playback service bound, only the availability check runs, and no status
                // is changed.
                int count = audio.playlist.size();
                changed = false;
                for(int index = 0; index < count && !isCancelled(); index++)
                {
                    AudioItem entry = audio.playlist.getItem(index);
                    if(entry != null)
                    {
                        String key = entry.getKey();
                        if(audio.cacheService.isTracked(key) && audio.cacheService.getItem(key).isAvailable() && !(cachingEnabled && audio.cacheFileExists(key)))
                        {
                            audio.cacheService.setAvailable(key, false);
                            changed = true;
                        }
                    }
                }
            }
        } else
        {
            if(audio.playlist != null)
            {
                AudioCacheService cache = audio.cacheService;
            }
            changed = false;
        }
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Boolean boolean1 = (Boolean)obj;
        // A cancelled task leaves the list as it is, and a null adapter is skipped.
        if(!isCancelled() && boolean1.booleanValue())
        {
            obj = (BaseAdapter)audio.getListAdapter();
            if(obj != null)
                ((BaseAdapter) (obj)).notifyDataSetChanged();
        }
    }

    /**
     * Must be set by the caller before execute; doInBackground reads it on the background thread.
     */
    Audio52076 audio;
}

/*
 * Reconciles the cache service's per-URL records with the playlist of Audio52334 on a background
 * thread, then refreshes the list if anything changed. For each item it clears the cached flag
 * when the file is gone or storage is unreadable. When storage is writable it restarts queued
 * downloads for remote, downloadable items. While a playback service is bound, it stops stale
 * playing or streaming records and writes the current item's streaming, playing or paused state.
 * doInBackground reads audio without a null check, so audio must be set before the task runs.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask52334 extends AsyncTask
{
    /**
     * Never assigned in this class, so whoever starts the task must fill it in first.
     */
    Audio52334 audio;

    protected final Object doInBackground(Object params[])
    {
        boolean result;
        // Without both a playlist and a cache service there is nothing to reconcile. The result is
        // false, so onPostExecute leaves the adapter alone.
        if (audio.playlist == null || audio.cacheService == null)
        {
            if (audio.playlist != null)
            {
                AudioCacheService service = audio.cacheService;
            }
            result = false;
        } else
        {
            // Storage state is read once per run, so every item in one pass sees the same answer.
            boolean storageReadable = PlaybackPrefs.isStorageReadable();
            boolean storageWritable = PlaybackPrefs.isStorageWritable();
            boolean changed;
            boolean samePlaylist;
            if (audio.audioService != null)
            {
                // When the service is playing a different playlist, samePlaylist is false. The
                // stop condition below then holds for every item, whatever isCurrent says, so
                // every playing or streaming record is stopped.
                samePlaylist = audio.playlist.isSamePlaylist(audio.audioService.getPlaylist());
                AudioItem currentItem;
                if (samePlaylist)
                {
                    currentItem = audio.audioService.getCurrentItem();
                } else
                {
                    currentItem = AudioItem.empty();
                }
                int count = audio.playlist.size();
                changed = false;
                // isCancelled is checked before each item, so a cancel ends the loop between items
                // rather than mid-item.
                for (int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem item = audio.playlist.getItem(i);
                    if (item != null)
                    {
                        String url = item.getUrl();
                        boolean isCurrent = item.isSameAs(currentItem);
                        if (audio.cacheService.contains(url))
                        {
                            CacheItem cacheitem = audio.cacheService.get(url);
                            // Drop the cached flag when the cached file can no longer be found
                            if (cacheitem.isCached() && !(storageReadable && Audio52334.cacheFileExists(audio, url)))
                            {
                                audio.cacheService.setCached(url, false);
                                changed = true;
                            }
                            CacheState cachestate = cacheitem.getState();
                            // Queued downloads restart only when storage is writable and only for
                            // downloadable items whose source is not local. A queued record on
                            // unwritable storage falls through to the stop check, which ignores
                            // QUEUED.
                            if (storageWritable && cachestate == CacheState.QUEUED)
                            {
                                if (item.isDownloadable() && !item.getSource().isLocal())
                                {
                                    audio.cacheService.startDownload(item.getUrl(), false, false);
                                }
                            } else
                            if ((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!samePlaylist || !isCurrent))
                            {
                                audio.cacheService.setState(url, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The current item's state is written after the stale check, which never
                        // stops it because samePlaylist and isCurrent are both true. changed is
                        // set whenever a state is written, even if it was already the same. So a
                        // playing current item causes a list refresh on every run, and a current
                        // item that is neither playing nor paused keeps its record.
                        if (samePlaylist)
                        {
                            if (isCurrent)
                            {
                                if (audio.audioService.isPlaying())
                                {
                                    if (audio.audioService.isStreaming())
                                    {
                                        audio.cacheService.setState(url, CacheState.STREAMING);
                                        changed = true;
                                    } else
                                    {
                                        audio.cacheService.setState(url, CacheState.PLAYING);
                                        changed = true;
                                    }
                                } else
                                {
                                    if (audio.audioService.isPaused())
                                    {
                                        audio.cacheService.setState(url, CacheState.PAUSED);
                                        changed = true;
                                    }
                                }
                            }
                        }
                    }
                }

            } else
            {
                // With no playback service bound only the missing-file check runs; playback states
                // in the cache are left untouched.
                int count = audio.playlist.size();
                changed = false;
                for (int j = 0; j < count && !isCancelled(); j++)
                {
                    AudioItem item = audio.playlist.getItem(j);
                    if (item != null)
                    {
                        String url = item.getUrl();
                        if (audio.cacheService.contains(url) && audio.cacheService.get(url).isCached() && !(storageReadable && Audio52334.cacheFileExists(audio, url)))
                        {
                            audio.cacheService.setCached(url, false);
                            changed = true;
                        }
                    }
                }

            }
            result = changed;
        }
        return new Boolean(result);
    }

    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object obj)
    {
        // Runs on the UI thread. The list is redrawn only when the run was not cancelled, reported
        // a change and a list adapter is set. The adapter must extend BaseAdapter, or the cast
        // throws.
        Boolean changed = (Boolean)obj;
        if (!isCancelled())
        {
            boolean flag = changed.booleanValue();
            if (flag)
            {
                android.widget.ListAdapter listadapter = audio.getListAdapter();
                if (listadapter != null)
                {
                    ((BaseAdapter)listadapter).notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}

/*
 * Reconciles the cache service's per-item flags with the activity's playlist on a background
 * thread and reports whether anything changed. Each tracked entry loses its available mark unless
 * it is kept and protected, queued remote downloads may be re-requested, and stale PLAYING or
 * STREAMING marks become STOPPED, while the entry the service is on gets its live state. Without
 * an audio service only the availability pass runs; onPostExecute then redraws the list when the
 * walk changed something.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask18 extends AsyncTask
{
    /**
     * Must be assigned before execute, because the background step dereferences it at once.
     */
    Audio52392 activity;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        boolean modified = false;

        // Until both the playlist and the cache service exist nothing is touched and false is
        // returned.
        if(this.activity.playlist != null && this.activity.audioCacheService != null)
        {
            // Both preferences are read once per run, so a change during the walk only counts on
            // the next run.
            boolean keepCached = PlaybackPrefs.isKeepCached();
            boolean removeQueued = PlaybackPrefs.isRemoveQueued();

            if(this.activity.audioService != null)
            {
                // The current item is taken from the service only when it is playing this same
                // playlist; otherwise AudioItem.none() is used, and the later checks also test
                // playingPlaylist, so no entry is treated as current then.
                boolean playingPlaylist = this.activity.playlist.isSamePlaylist(this.activity.audioService.getPlaylist());
                AudioItem currentItem = (playingPlaylist)
                        ? this.activity.audioService.getCurrentItem()
                        : AudioItem.none();
                int size = this.activity.playlist.size();

                // The size is read once and isCancelled is checked before each entry, so a cancel
                // stops the walk between entries.
                for(int i = 0; i < size && !isCancelled(); i++)
                {
                    AudioItem item = this.activity.playlist.get(i);

                    if(item != null)
                    {
                        String key = item.getKey();
                        boolean currentPlayingItem = item.isSameItem(currentItem);

                        if(this.activity.audioCacheService.isTracked(key))
                        {
                            CacheItem cacheItem = this.activity.audioCacheService.getItem(key);

                            if(cacheItem.isAvailable())
                            {
                                // Example: keepCached true and a protected key keep the item
                                // available; with keepCached false every available tracked item is
                                // marked unavailable.
                                if(!keepCached || !Audio52392.isProtected(this.activity, key))
                                {
                                    this.activity.audioCacheService.setAvailable(key, false);
                                    modified = true;
                                }
                            }

                            CacheState status = cacheItem.getState();

                            // With removeQueued on, a QUEUED item skips the stop check below, and
                            // download(key, false, false) is issued only for a remote item whose
                            // source is not complete.
                            if(removeQueued && status == CacheState.QUEUED)
                            {
                                if(item.isRemote() && !item.getSource().isComplete())
                                {
                                    this.activity.audioCacheService.download(item.getKey(), false, false);
                                }
                            }
                            else
                            {
                                if(status == CacheState.PLAYING || status == CacheState.STREAMING)
                                {
                                    // A PLAYING or STREAMING mark survives only on the entry the
                                    // service is currently on.
                                    if(!playingPlaylist || !currentPlayingItem)
                                    {
                                        this.activity.audioCacheService.setStatus(key, CacheState.STOPPED);
                                        modified = true;
                                    }
                                }
                            }
                        }

                        // This also runs for untracked keys, and modified becomes true whenever a
                        // status is written, even if the item already had it.
                        if(playingPlaylist && currentPlayingItem)
                        {
                            if(this.activity.audioService.isPlaying())
                            {
                                if(this.activity.audioService.isStreaming())
                                {
                                    this.activity.audioCacheService.setStatus(key, CacheState.STREAMING);
                                    modified = true;
                                }
                                else
                                {
                                    this.activity.audioCacheService.setStatus(key, CacheState.PLAYING);
                                    modified = true;
                                }
                            }
                            else
                            {
                                // A current entry that is neither playing nor paused keeps
                                // whatever status it had.
                                if(this.activity.audioService.isPaused())
                                {
                                    this.activity.audioCacheService.setStatus(key, CacheState.PAUSED);
                                    modified = true;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // With no audio service there is no current entry, so statuses are left alone and
                // only availability is reduced.
                int size = this.activity.playlist.size();

                for(int i = 0; i < size && !isCancelled(); i++)
                {
                    AudioItem item = this.activity.playlist.get(i);

                    if(item != null)
                    {
                        String key = item.getKey();

                        if(this.activity.audioCacheService.isTracked(key))
                        {
                            CacheItem cacheItem = this.activity.audioCacheService.getItem(key);

                            if(cacheItem.isAvailable())
                            {
                                if(!keepCached || !Audio52392.isProtected(this.activity, key))
                                {
                                    this.activity.audioCacheService.setAvailable(key, false);
                                    modified = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return new Boolean(modified);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Boolean resultVal = (Boolean)result;

        // AsyncTask calls onCancelled rather than this method after a cancel, and false means no
        // flag changed, so the adapter is redrawn only after a finished walk that changed
        // something.
        if(!isCancelled() && resultVal)
        {
            BaseAdapter adapter = (BaseAdapter)this.activity.getListAdapter();

            if(adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

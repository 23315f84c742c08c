/*
 * Brings the cache service's flags for each entry of an Audio52393 playlist in line with playback
 * on a background thread. Available tracked entries are marked unavailable unless kept and
 * protected, queued remote downloads may be requested again, PLAYING or STREAMING marks on entries
 * other than the current one become STOPPED, and the current entry takes the service's live state.
 * With no audio service only availability is touched; the returned flag decides whether
 * onPostExecute refreshes the list.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTaskAlt3 extends AsyncTask
{
    /**
     * Has to be set before execute; doInBackground reads it straight away.
     */
    Audio52393 owner;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        boolean modified = false;

        // Without a playlist or a cache service the task returns false at once.
        if(this.owner.playlist != null && this.owner.audioCacheService != null)
        {
            // The two preferences are sampled once, so changes made mid-walk apply only on the
            // next run.
            boolean keepCached = PlaybackPrefs.isKeepCached();
            boolean removeQueued = PlaybackPrefs.isRemoveQueued();

            if(this.owner.audioService != null)
            {
                // playingPlaylist is true when the owner's playlist contains the service's
                // playlist; if not, AudioItem.none() is used and every later check also requires
                // playingPlaylist, so no entry counts as current.
                boolean playingPlaylist = this.owner.playlist.contains(this.owner.audioService.getPlaylist());
                AudioItem currentItem = (playingPlaylist)
                        ? this.owner.audioService.getCurrentItem()
                        : AudioItem.none();
                int size = this.owner.playlist.size();

                // Size is captured before the loop and cancellation is tested before each entry,
                // so a cancel ends the walk between two entries.
                for(int i = 0; i < size && !isCancelled(); i++)
                {
                    AudioItem item = this.owner.playlist.get(i);

                    if(item != null)
                    {
                        String key = item.getKey();
                        boolean currentPlayingItem = item.isSameItem(currentItem);

                        if(this.owner.audioCacheService.isTracked(key))
                        {
                            CacheItem cacheItem = this.owner.audioCacheService.getItem(key);

                            if(cacheItem.isAvailable())
                            {
                                // Example: with keepCached on, a key for which isProtected is true
                                // stays available; with keepCached off every available tracked
                                // entry is cleared.
                                if(!keepCached || !Audio52393.isProtected(this.owner, key))
                                {
                                    this.owner.audioCacheService.setAvailable(key, false);
                                    modified = true;
                                }
                            }

                            CacheState status = cacheItem.getState();

                            // When removeQueued is on, a QUEUED entry bypasses the stop rule, and
                            // only remote entries with an incomplete source get download(key,
                            // false, false).
                            if(removeQueued && status == CacheState.QUEUED)
                            {
                                if(item.isRemote() && !item.getSource().isComplete())
                                {
                                    this.owner.audioCacheService.download(item.getKey(), false, false);
                                }
                            }
                            else
                            {
                                if(status == CacheState.PLAYING || status == CacheState.STREAMING)
                                {
                                    // Only the entry the service is on may keep a PLAYING or
                                    // STREAMING mark.
                                    if(!playingPlaylist || !currentPlayingItem)
                                    {
                                        this.owner.audioCacheService.setStatus(key, CacheState.STOPPED);
                                        modified = true;
                                    }
                                }
                            }
                        }

                        // Untracked keys reach this too, and any status write sets modified even
                        // when the status was already the same.
                        if(playingPlaylist && currentPlayingItem)
                        {
                            if(this.owner.audioService.isPlaying())
                            {
                                if(this.owner.audioService.isStreaming())
                                {
                                    this.owner.audioCacheService.setStatus(key, CacheState.STREAMING);
                                    modified = true;
                                }
                                else
                                {
                                    this.owner.audioCacheService.setStatus(key, CacheState.PLAYING);
                                    modified = true;
                                }
                            }
                            else
                            {
                                // If the service is neither playing nor paused the current entry's
                                // status stays as it was.
                                if(this.owner.audioService.isPaused())
                                {
                                    this.owner.audioCacheService.setStatus(key, CacheState.PAUSED);
                                    modified = true;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // No audio service means no current entry, so only the availability pass runs.
                int size = this.owner.playlist.size();

                for(int i = 0; i < size && !isCancelled(); i++)
                {
                    AudioItem item = this.owner.playlist.get(i);

                    if(item != null)
                    {
                        String key = item.getKey();

                        if(this.owner.audioCacheService.isTracked(key))
                        {
                            CacheItem cacheItem = this.owner.audioCacheService.getItem(key);

                            if(cacheItem.isAvailable())
                            {
                                if(!keepCached || !Audio52393.isProtected(this.owner, key))
                                {
                                    this.owner.audioCacheService.setAvailable(key, false);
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

        // After a cancel AsyncTask calls onCancelled instead of this, and a false result means
        // nothing changed, so the list is refreshed only after a completed walk that changed a
        // flag.
        if(!isCancelled() && resultVal)
        {
            BaseAdapter adapter = (BaseAdapter)this.owner.getListAdapter();

            if(adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

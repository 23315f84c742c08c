/*
 * Runs in the background to bring the cache service's per-item records in line with the Audio52087
 * activity's playlist and the audio service's playback. doInBackground walks the playlist once. It
 * clears availability on tracked items, starts downloads for queued ones, stops stale playing or
 * streaming states and mirrors the current track's state. It reports whether any cache write was
 * made. onPostExecute uses that flag on the UI thread to refresh the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask40 extends AsyncTask
{
    /**
     * Must be set before execute; the background thread reads the playlist and both services
     * through it.
     */
    Audio52087 activity;




    @Override
    protected Boolean doInBackground(final Object[] aObject)
    {
        boolean cacheChanged = false;

        // With no playlist or no cache service nothing is touched and false is returned.
        if (activity.playlist == null ||
                activity.cacheService == null)
        {

        }
        else
        {
            // Both preferences are read once per run, so a change made during a run applies on the
            // next run.
            boolean clearCacheOnExit = PlaybackPrefs.isCacheOnly();
            boolean queueEntireList = PlaybackPrefs.isQueueCached();
            if (activity.audioService != null)
            {
                // If the activity's playlist does not contain the service's playlist, currentItem
                // is AudioItem.empty() and every isCurrentItem check is made against it.
                boolean playingPlaylist = activity.playlist.contains(activity.audioService.getPlaylist());
                AudioItem currentItem = playingPlaylist
                                        ? activity.audioService.getCurrentItem()
                                        : AudioItem.empty();

                int n = activity.playlist.size();
                // isCancelled is checked before each item, so a cancel stops the walk between
                // items and keeps the writes already made.
                for (int i = 0; i < n && !isCancelled(); i++)
                {
                    AudioItem playlistItem = activity.playlist.getItem(i);
                    if (playlistItem != null)
                    {
                        String id = playlistItem.getId();
                        boolean isCurrentItem = playlistItem.isSameTrack(currentItem);
                        if (activity.cacheService.isTracked(id))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(id);
                            // An available item is made unavailable unless clearCacheOnExit is on
                            // and Audio52087.isPinned reports it pinned; with clearCacheOnExit
                            // off, every available tracked item is cleared.
                            if (cacheItem.isAvailable())
                            {
                                boolean isPinned = clearCacheOnExit
                                                   ? Audio52087.isPinned(activity, id)
                                                   : false;
                                if (!isPinned)
                                {
                                    activity.cacheService.setAvailable(id, false);
                                    cacheChanged = true;
                                }
                            }

                            // Example: a non-current item left in PLAYING becomes STOPPED. The
                            // current item of the playing playlist left in STREAMING is kept, and
                            // the mirroring step below may then overwrite it.
                            CacheState newState = cacheItem.getState();
                            if (queueEntireList && newState == CacheState.QUEUED)
                            {
                                // A queued item is downloaded only when the whole-list preference
                                // is on, the item is cacheable and its source is not local.
                                if (playlistItem.isCacheable() && !playlistItem.getSource().isLocal())
                                {
                                    activity.cacheService.download(playlistItem.getId(), false, false);
                                }
                            }
                            else if (newState == CacheState.PLAYING || newState == CacheState.STREAMING)
                            {
                                // Only the current track of the playing playlist may keep a playing or streaming state.
                                boolean doCleanup = !playingPlaylist || !isCurrentItem;
                                if (doCleanup)
                                {
                                    activity.cacheService.setStatus(id, CacheState.STOPPED);
                                    cacheChanged = true;
                                }
                            }
                        }

                        // Mirror the service's playback state on the current track.
                        if (playingPlaylist && isCurrentItem)
                        {
                            // Streaming is tested inside playing, so a playing stream becomes
                            // STREAMING and other playback PLAYING; a service neither playing nor
                            // paused leaves the state as it is.
                            if (activity.audioService.isPlaying())
                            {
                                if (activity.audioService.isStreaming())
                                {
                                    activity.cacheService.setStatus(id, CacheState.STREAMING);
                                    cacheChanged = true;
                                }
                                else
                                {
                                    activity.cacheService.setStatus(id, CacheState.PLAYING);
                                    cacheChanged = true;
                                }
                            }
                            else if (activity.audioService.isPaused())
                            {
                                activity.cacheService.setStatus(id, CacheState.PAUSED);
                                cacheChanged = true;
                            }
                        }
                    }
                }
            }
            else
            {
                // Without an audio service only the availability step runs: no states are set and
                // no downloads are started.
                int n = activity.playlist.size();
                for (int i = 0; i < n && !isCancelled(); i++)
                {
                    AudioItem playlistItem = activity.playlist.getItem(i);
                    if (playlistItem != null)
                    {
                        String id = playlistItem.getId();
                        if (activity.cacheService.isTracked(id))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(id);
                            if (cacheItem.isAvailable())
                            {
                                boolean isPinned = clearCacheOnExit
                                                   ? Audio52087.isPinned(activity, id)
                                                   : false;
                                if (!isPinned)
                                {
                                    activity.cacheService.setAvailable(id, false);
                                    cacheChanged = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return new Boolean(cacheChanged);
    }




    @Override
    protected void onCancelled()
    {
    }




    @Override
    protected void onPostExecute(final Object result)
    {
        Boolean cacheChanged = (Boolean)result;
        // The list is refreshed only when a write was made and the task was not cancelled; the
        // result is never null because doInBackground always returns a Boolean.
        if (!isCancelled() && cacheChanged)
        {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Background pass for Audio52089 that reconciles each playlist item's cache record with the audio
 * service's playback, then refreshes the list adapter if anything changed. doInBackground visits
 * the playlist once. It clears availability, starts queued downloads, stops stale playing or
 * streaming states and copies the current track's state, returning whether any cache write
 * happened. onPostExecute reads that result on the UI thread.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlaybackCacheSyncTask2 extends AsyncTask
{
    /**
     * Must be assigned before execute; the background thread reads the playlist and both services
     * through it.
     */
    Audio52089 activity;




    @Override
    protected Boolean doInBackground(final Object[] aObject)
    {
        boolean cacheChanged = false;

        // Without a playlist or a cache service the task writes nothing and returns false.
        if (activity.playlist == null ||
            activity.cacheService == null)
        {

        }
        else
        {
            // The preferences are read once, at the start of the run; a change during the run
            // applies next time.
            boolean clearCacheOnExit = PlaybackPrefs.isCacheOnly();
            boolean queueEntireList = PlaybackPrefs.isQueueCached();

            if (activity.audioService != null)
            {
                // When the service's playlist is not contained in the activity's, currentItem is
                // AudioItem.empty(), and the isSameTrack checks compare against that.
                boolean playingPlaylist = activity.playlist.contains(activity.audioService.getPlaylist());
                AudioItem currentItem = playingPlaylist
                                        ? activity.audioService.getCurrentItem()
                                        : AudioItem.empty();

                int n = activity.playlist.size();
                // The cancel check runs before each item, so cancelling stops the walk between
                // items and keeps any writes already made.
                for (int i = 0; i < n && !isCancelled(); i++)
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null)
                    {
                        String id = item.getId();
                        boolean isCurrentItem = item.isSameTrack(currentItem);

                        if (activity.cacheService.isTracked(id))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(id);
                            // An available item loses availability unless clearCacheOnExit is on
                            // and Audio52089.isPinned reports it pinned; with clearCacheOnExit
                            // off, all available tracked items are cleared.
                            if (cacheItem.isAvailable())
                            {
                                boolean isPinned = clearCacheOnExit
                                                   ? Audio52089.isPinned(activity, id)
                                                   : false;
                                if (!isPinned)
                                {
                                    activity.cacheService.setAvailable(id, false);
                                    cacheChanged = true;
                                }
                            }

                            // Example: a non-current item still PLAYING is set to STOPPED. The
                            // playing playlist's current item in STREAMING is kept here, and the
                            // step below may then change it.
                            CacheState cacheState = cacheItem.getState();
                            if (queueEntireList && cacheState == CacheState.QUEUED)
                            {
                                // A download starts only for a queued item when the whole-list
                                // preference is on, the item is cacheable and its source is not
                                // local.
                                if (item.isCacheable() && !item.getSource().isLocal())
                                {
                                    activity.cacheService.download(item.getId(), false, false);
                                }
                            }
                            else if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING)
                            {
                                // Only the current track of the playing playlist may keep a playing or streaming state.
                                boolean doCleanup = (!playingPlaylist || !isCurrentItem);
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
                            // A playing stream becomes STREAMING and other playback PLAYING; if
                            // the service is neither playing nor paused, the state is left alone.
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
                // With no audio service only availability is cleared; no states change and no
                // downloads start.
                int n = activity.playlist.size();
                for (int i = 0; i < n && !isCancelled(); i++)
                {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null)
                    {
                        String id = item.getId();
                        if (activity.cacheService.isTracked(id))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(id);
                            if (cacheItem.isAvailable())
                            {
                                boolean isPinned = clearCacheOnExit
                                                   ? Audio52089.isPinned(activity, id)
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
        // The adapter is notified only for a non-cancelled run that made a write; the result is
        // always a non-null Boolean, so the unboxing is safe.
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

/*
 * Runs in the background to bring the cache service's entries for the playlist of Audio52332 in
 * line with the playback service, then refreshes the list adapter on the UI thread when any entry
 * changed. doInBackground reads the activity's playlist, cacheService and service fields.
 * onPostExecute uses only the adapter. isCancelled is checked before each item, so a cancelled run
 * stops early and onPostExecute ignores its result.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask17 extends AsyncTask {
    /**
     * Set this before execute(), because doInBackground uses it without a null check.
     */
    Audio52332 activity;

    // Brings the cache entries of the playlist in line with the playback service; the result tells whether any entry changed.
    @Override
    protected final Object doInBackground(Object[] params)
    {
        boolean changed;
        if ((activity.playlist != null) && (activity.cacheService != null))
        {
            boolean cacheEnabled = PlaybackPrefs.isCacheEnabled();
            boolean queueEnabled = PlaybackPrefs.isDownloadQueueEnabled();
            if (activity.service != null)
            {
                // isCurrent matters only when both screens show the same playlist. Otherwise the
                // items are compared with AudioItem.empty(), and the checks below also require
                // isServicePlaylist.
                boolean isServicePlaylist = activity.playlist.isSamePlaylist(activity.service.getPlaylist());
                AudioItem currentItem = isServicePlaylist ? activity.service.getCurrentItem() : AudioItem.empty();
                int count = activity.playlist.size();
                changed = false;
                for (int i = 0; (i < count) && (!isCancelled()); i++)
                {
                    AudioItem item = activity.playlist.get(i);
                    if (item != null)
                    {
                        String key = item.getKey();
                        boolean isCurrent = item.matches(currentItem);
                        if (activity.cacheService.isTracked(key))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(key);
                            // Availability is cleared unless caching is enabled and Audio52332
                            // reports the key as pinned. With caching disabled, every available
                            // tracked entry is cleared.
                            if ((cacheItem.isAvailable()) && (!(cacheEnabled && Audio52332.isPinned(activity, key))))
                            {
                                activity.cacheService.setAvailable(key, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            // When queueing is on, a QUEUED entry starts a download only for a
                            // downloadable, non-local item. The entry keeps its state, and changed
                            // stays as it was.
                            if ((queueEnabled) && (state == CacheState.QUEUED))
                            {
                                if ((item.isDownloadable()) && (!item.getSource().isLocal()))
                                {
                                    activity.cacheService.download(item.getKey(), false, false);
                                }
                            }
                            else if (((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) && ((!isServicePlaylist) || (!isCurrent)))
                            {
                                // A PLAYING or STREAMING state left on any item other than the
                                // service's current one is set to STOPPED.
                                activity.cacheService.setStatus(key, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // This branch also covers untracked keys. It sets the current item to
                        // STREAMING or PLAYING while playing, or to PAUSED when paused. A stopped
                        // service changes nothing here. changed is set on each such call even if
                        // the state is unchanged, so the list redraws on every run during
                        // playback.
                        if ((isServicePlaylist) && (isCurrent))
                        {
                            if (activity.service.isPlaying())
                            {
                                if (activity.service.isStreaming())
                                {
                                    activity.cacheService.setStatus(key, CacheState.STREAMING);
                                    changed = true;
                                }
                                else
                                {
                                    activity.cacheService.setStatus(key, CacheState.PLAYING);
                                    changed = true;
                                }
                            }
                            else if (activity.service.isPaused())
                            {
                                activity.cacheService.setStatus(key, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            }
            else
            {
                // With no playback service bound, only availability is reconciled, and play states
                // stay as they are.
                int count = activity.playlist.size();
                changed = false;
                for (int i = 0; (i < count) && (!isCancelled()); i++)
                {
                    AudioItem item = activity.playlist.get(i);
                    if (item != null)
                    {
                        String key = item.getKey();
                        if ((activity.cacheService.isTracked(key)) && (activity.cacheService.getItem(key).isAvailable()) && (!(cacheEnabled && Audio52332.isPinned(activity, key))))
                        {
                            activity.cacheService.setAvailable(key, false);
                            changed = true;
                        }
                    }
                }
            }
        }
        else
        {
            if (activity.playlist != null)
            {
                AudioCacheService cacheService = activity.cacheService;
            }
            changed = false;
        }
        // This is false when playlist or cacheService is null.
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Boolean changed = (Boolean) result;
        // The adapter is notified only for a run that was not cancelled and reported a change.
        if ((!isCancelled()) && (changed.booleanValue()))
        {
            BaseAdapter listAdapter = (BaseAdapter) activity.getListAdapter();
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}

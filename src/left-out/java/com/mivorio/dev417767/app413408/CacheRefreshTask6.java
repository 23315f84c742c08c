/*
 * Background task that reconciles the cache service's per-item state with the Audio52138
 * activity's playlist, the files on storage and, when bound, the playback service. doInBackground
 * walks every playlist item, marks cached entries unavailable when their file is gone, starts
 * downloads for QUEUED items, and sets PLAYING, STREAMING, PAUSED or STOPPED to match the player.
 * It returns whether any state changed, and onPostExecute then refreshes the list adapter on the
 * UI thread. The activity field must be assigned before the task executes, as it is read without a
 * null check.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask6 extends AsyncTask
{
    /**
     * Set by the creator before execution; read from the worker thread in doInBackground and from
     * the UI thread in onPostExecute.
     */
    Audio52138 activity;

    protected final Object doInBackground(Object aobj[])
    {
        boolean changed;

        // Without a playlist or a cache service nothing is inspected and the result is false, so
        // the adapter is not notified.
        if (activity.playlist != null && activity.cacheService != null)
        {
            // Both conditions are sampled once per run, so a change during the loop only takes
            // effect on the next run.
            boolean storageAvailable = CacheConditions.isStorageAvailable();
            boolean queueAudio = CacheConditions.isDownloadAllowed();
            if (activity.playbackService != null)
            {
                // If the service plays a different playlist, currentItem is AudioItem.empty(), so
                // no item here counts as playing and any PLAYING or STREAMING entry is set
                // STOPPED.
                boolean playlistActive = activity.playlist.matches(activity.playbackService.getPlaylist());
                AudioItem currentItem = playlistActive ? activity.playbackService.getCurrentItem() : AudioItem.empty();
                int count = activity.playlist.size();
                changed = false;
                // isCancelled() is checked before each item, so a cancel stops the walk at the
                // next item.
                for (int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem audioItem = activity.playlist.getItem(i);
                    if (audioItem != null)
                    {
                        String id = audioItem.getId();
                        boolean itemPlaying = audioItem.isSameAs(currentItem);
                        if (activity.cacheService.isTracked(id))
                        {
                            CacheItem cacheItem = activity.cacheService.getItem(id);
                            // A cached entry is marked unavailable when its file is missing, or
                            // whenever storage is unavailable, since then the file check is
                            // skipped.
                            if (cacheItem.isCached() && !(storageAvailable && activity.cachedFileExists(id)))
                            {
                                activity.cacheService.setAvailable(id, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            if (queueAudio && state == CacheState.QUEUED)
                            {
                                // Only downloadable items whose source is not local are sent for
                                // download; downloads do not set changed.
                                if (audioItem.isDownloadable() && !audioItem.getSource().isLocal())
                                {
                                    activity.cacheService.download(audioItem.getId(), false, false);
                                }
                            }
                            else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playlistActive || !itemPlaying))
                            {
                                // Example: item A is STREAMING in the cache but the player has
                                // moved to item B; A is set STOPPED here, and B gets its state
                                // below.
                                activity.cacheService.setStatus(id, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // This check does not depend on isTracked, so the playing item's status is
                        // set on every run while it plays or is paused.
                        if (playlistActive && itemPlaying)
                        {
                            if (activity.playbackService.isPlaying())
                            {
                                if (activity.playbackService.isStreaming())
                                {
                                    activity.cacheService.setStatus(id, CacheState.STREAMING);
                                    changed = true;
                                }
                                else
                                {
                                    activity.cacheService.setStatus(id, CacheState.PLAYING);
                                    changed = true;
                                }
                            }
                            else if (activity.playbackService.isPaused())
                            {
                                // A player that is neither playing nor paused leaves the item's
                                // status as it was.
                                activity.cacheService.setStatus(id, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            }
            else
            {
                // With no playback service only file availability is checked; play states are left
                // as they are.
                int count = activity.playlist.size();
                changed = false;
                for (int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem audioItem = activity.playlist.getItem(i);
                    if (audioItem != null)
                    {
                        String id = audioItem.getId();
                        if (activity.cacheService.isTracked(id) && activity.cacheService.getItem(id).isCached()
                                && !(storageAvailable && activity.cachedFileExists(id)))
                        {
                            activity.cacheService.setAvailable(id, false);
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
                AudioCacheService service = activity.cacheService;
            }
            changed = false;
        }
        return new Boolean(changed);
    }

    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object obj)
    {
        Boolean flag;
        flag = (Boolean)obj;
        // A cancelled task or an unchanged result skips the redraw.
        if (isCancelled() || !flag.booleanValue())
            return;
        // The adapter is notified rather than replaced, so the list redraws from the updated cache
        // states.
        obj = (BaseAdapter)activity.getListAdapter();
        if (obj != null)
            ((BaseAdapter) (obj)).notifyDataSetChanged();
    }
}

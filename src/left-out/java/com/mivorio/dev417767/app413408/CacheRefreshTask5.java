/*
 * Reconciles the cache service's entries for the activity's playlist with the player on a
 * background thread, and may start queued downloads. When it is done, it refreshes the list once
 * on the UI thread, but only if something changed. doInBackground returns a Boolean that
 * onPostExecute unboxes, and both reach the playlist, cacheService, audioService and list adapter
 * through the activity field. Each loop checks isCancelled per item, so a cancel ends the scan
 * early and the list is not redrawn.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask5 extends AsyncTask {
    /**
     * Must be assigned before execute, because both doInBackground and onPostExecute read the
     * activity's fields through it.
     */
    Audio52132 activity;

    // Syncs the cache entries of the playlist with the player: unprotected entries are marked
    // unavailable and the status of the current track follows the playback state.
    @Override
    protected final Object doInBackground(Object[] params)
    {
        boolean changed;
        // Without a playlist or a cache service there is nothing to reconcile, so the task reports
        // no change.
        if(activity.playlist != null && activity.cacheService != null)
        {
            // Both settings are read once per run, so every item in the loop is judged by the same
            // values.
            boolean cacheEnabled = PlaybackPrefs.isCacheEnabled();
            boolean queueDownloads = PlaybackPrefs.isQueueDownloads();
            // With a bound player, availability and playback state are both reconciled; without
            // one, only availability is.
            if(activity.audioService != null)
            {
                // If the player holds another playlist, the current item becomes AudioItem.none(),
                // and because !samePlaylist alone satisfies the STOPPED test below, every tracked
                // PLAYING or STREAMING entry is stopped.
                boolean samePlaylist = activity.playlist.matches(activity.audioService.getPlaylist());
                AudioItem currentItem;
                if(samePlaylist)
                    currentItem = activity.audioService.getCurrentItem();
                else
                    currentItem = AudioItem.none();
                int j = activity.playlist.size();
                changed = false;
                for(int i = 0; i < j && !isCancelled(); i++)
                {
                    AudioItem audioitem = activity.playlist.getItem(i);
                    // Null slots in the playlist are skipped.
                    if(audioitem == null)
                        continue;
                    String s = audioitem.getUrl();
                    boolean isCurrent = audioitem.isSameAs(currentItem);
                    // Only tracked URLs have an entry to reconcile, but the current-track block
                    // below still runs for untracked ones.
                    if(activity.cacheService.isTracked(s))
                    {
                        CacheItem cacheitem = activity.cacheService.getItem(s);
                        // An available entry is made unavailable unless caching is enabled and the
                        // item is protected; for example, with caching off every available tracked
                        // entry is cleared.
                        if(cacheitem.isAvailable() && !(cacheEnabled && Audio52132.isItemProtected(activity, s)))
                        {
                            activity.cacheService.setAvailable(s, false);
                            changed = true;
                        }
                        CacheState cachestate = cacheitem.getState();
                        // When queueing is off, a QUEUED entry falls through to the
                        // PLAYING/STREAMING test and never matches it, so it is left as is.
                        if(queueDownloads && cachestate == CacheState.QUEUED)
                        {
                            // Only downloadable items whose download is incomplete are started,
                            // and this branch does not set changed, so a download alone never
                            // refreshes the list.
                            if(audioitem.isDownloadable() && !audioitem.getDownloadInfo().isComplete())
                                activity.cacheService.download(audioitem.getUrl(), false, false);
                        } else
                        if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!samePlaylist || !isCurrent))
                        {
                            // A stale PLAYING or STREAMING mark on an item that is not the
                            // player's current one is reset.
                            activity.cacheService.setStatus(s, CacheState.STOPPED);
                            changed = true;
                        }
                    }
                    // The first else binds to isStreaming and the second to isPlaying, so a paused
                    // player gives PAUSED and a stopped one leaves the state alone; each write
                    // sets changed even if the state was already the same.
                    if(samePlaylist && isCurrent)
                        if(activity.audioService.isPlaying())
                            if(activity.audioService.isStreaming())
                            {
                                activity.cacheService.setStatus(s, CacheState.STREAMING);
                                changed = true;
                            } else
                            {
                                activity.cacheService.setStatus(s, CacheState.PLAYING);
                                changed = true;
                            }
                        else
                        if(activity.audioService.isPaused())
                        {
                            activity.cacheService.setStatus(s, CacheState.PAUSED);
                            changed = true;
                        }
                }
            } else
            {
                // Without a player, the same protection rule decides which available entries are
                // cleared.
                int k = activity.playlist.size();
                changed = false;
                for(int i = 0; i < k && !isCancelled(); i++)
                {
                    AudioItem audioitem = activity.playlist.getItem(i);
                    if(audioitem != null)
                    {
                        String s1 = audioitem.getUrl();
                        if(activity.cacheService.isTracked(s1) && activity.cacheService.getItem(s1).isAvailable())
                        {
                            boolean isProtected;
                            // Protection is only consulted when caching is enabled.
                            if(cacheEnabled)
                                isProtected = Audio52132.isItemProtected(activity, s1);
                            else
                                isProtected = false;
                            if(!isProtected)
                            {
                                activity.cacheService.setAvailable(s1, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        } else
        {
            changed = false;
        }
        // Boxed so the result can pass through AsyncTask's Object-typed callbacks.
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled()
    {
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Boolean result = (Boolean)obj;
        // A cancelled task, or a run that changed nothing, skips the redraw.
        if(!isCancelled() && result.booleanValue())
        {
            // A missing adapter is skipped.
            BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
            if(baseadapter != null)
                baseadapter.notifyDataSetChanged();
        }
    }
}

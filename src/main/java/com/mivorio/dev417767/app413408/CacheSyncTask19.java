/*
 * Reconciles the owner Audio52892's playlist, keyed by item URI, with its cache service in the
 * background and returns whether any entry changed. doInBackground does work only when both
 * playlist and cacheService are set. With an audio service bound it also rewrites play states;
 * without one it only clears availability flags. onPostExecute refreshes the list adapter only if
 * something changed and the task was not cancelled. Every method dereferences owner, so it has to
 * be assigned before the task runs.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask19 extends AsyncTask
{

    // Drops cache flags of missing files and syncs each item's play state with the service
    protected final Object doInBackground(Object params[])
    {
        boolean changed = false;
        if(owner.playlist != null && owner.cacheService != null)
        {
            // Storage state is read once before the loop, so a mount change during the run is only
            // seen on the next run.
            boolean storageReadable = PodcastPreferences.isStorageReadable();
            boolean storageWritable = PodcastPreferences.isStorageWritable();
            if(owner.audioService != null)
            {
                // A real current item is fetched only when isSamePlaylist holds; otherwise
                // AudioItem.empty() is the comparison target for isSameTrack.
                boolean samePlaylist = owner.playlist.isSamePlaylist(owner.audioService.getPlaylist());
                AudioItem currentItem;
                if(samePlaylist)
                    currentItem = owner.audioService.getCurrentItem();
                else
                    currentItem = AudioItem.empty();
                int count = owner.playlist.size();
                // isCancelled is checked before each item, so a cancel stops the loop between
                // items and changes already made are kept.
                for(int j = 0; j < count && !isCancelled(); j++)
                {
                    AudioItem item = owner.playlist.getItem(j);
                    if(item != null)
                    {
                        String uri = item.getUri();
                        boolean isCurrent = AudioItem.isSameTrack(item, currentItem);
                        if(owner.cacheService.isTracked(uri))
                        {
                            CacheItem cacheItem = owner.cacheService.getItem(uri);
                            // An entry is marked unavailable when storage is unreadable or
                            // isTrackCached is false for the URI; for example, a cached entry with
                            // storageReadable false always loses its flag.
                            if(cacheItem.isCached() && !(storageReadable && owner.isTrackCached(uri)))
                            {
                                owner.cacheService.setAvailable(uri, false);
                                changed = true;
                            }
                            CacheState state = cacheItem.getState();
                            // Queued entries are downloaded again only on writable storage and
                            // only if the item is cacheable with a non-empty URI; a QUEUED state
                            // never matches the else-if below, so queued entries are never
                            // stopped.
                            if(storageWritable && state == CacheState.QUEUED)
                            {
                                if(item.isCacheable() && !item.getUri().isEmpty())
                                    owner.cacheService.download(item.getUri(), false, false);
                            } else
                            if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!samePlaylist || !isCurrent))
                            {
                                // A PLAYING or STREAMING entry is stopped unless it is the
                                // service's current track in this same playlist.
                                owner.cacheService.setStatus(uri, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // Only that current track takes its status from the service: STREAMING or
                        // PLAYING while playing, PAUSED when paused, and unchanged when neither.
                        if(samePlaylist && isCurrent)
                            if(owner.audioService.isPlaying())
                            {
                                if(owner.audioService.isStreaming())
                                {
                                    owner.cacheService.setStatus(uri, CacheState.STREAMING);
                                    changed = true;
                                } else
                                {
                                    owner.cacheService.setStatus(uri, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else
                            if(owner.audioService.isPaused())
                            {
                                owner.cacheService.setStatus(uri, CacheState.PAUSED);
                                changed = true;
                            }
                    }
                }

            } else
            {
                // With no audio service bound, only availability is checked and play states are
                // left as they are.
                int count = owner.playlist.size();
                for(int i = 0; i < count && !isCancelled(); i++)
                {
                    AudioItem item = owner.playlist.getItem(i);
                    if(item != null)
                    {
                        String uri = item.getUri();
                        if(owner.cacheService.isTracked(uri) && owner.cacheService.getItem(uri).isCached() && !(storageReadable && owner.isTrackCached(uri)))
                        {
                            owner.cacheService.setAvailable(uri, false);
                            changed = true;
                        }
                    }
                }
            }
        }
        // The boxed flag is unboxed again in onPostExecute.
        return new Boolean(changed);
    }

    protected final void onCancelled()
    {
    }

    protected final void onPostExecute(Object result)
    {
        boolean changed = ((Boolean)result).booleanValue();
        // A cancelled task skips the refresh; notifyDataSetChanged makes the list redraw with the
        // new cache states.
        if(!isCancelled() && changed)
        {
            BaseAdapter adapter = (BaseAdapter)owner.getListAdapter();
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    Audio52892 owner;
}

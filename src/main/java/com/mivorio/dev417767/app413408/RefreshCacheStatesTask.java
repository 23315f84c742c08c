/*
 * Runs in the background to reconcile cache-service entries with the playlist items and the player
 * state. It returns whether anything changed, so the list can be redrawn. Without the audio
 * service, it only marks cached entries unavailable when their files can no longer be read. With
 * the service, it also resubmits queued downloads and moves the playing, streaming and paused
 * states onto the item that is actually current. Each loop stops early once the task is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class RefreshCacheStatesTask
    extends AsyncTask
{
 @Override
 protected final Object doInBackground(final Object args[])
 {
      // This flag becomes true on the first modification and is boxed as the task's result for
      // onPostExecute.
      boolean changed = false;
      // Both the playlist and cacheService are required; without either, the result is false and
      // nothing is touched.
      if(activity.playlist != null && activity.cacheService != null)
      {
            // The storage checks are read once per run, so a change during the pass is only seen
            // on the next run.
            final boolean storageReadable = PodcastPreferences.isStorageReadable();
            final boolean storageWritable = PodcastPreferences.isStorageWritable();
            if(activity.audioService == null)
            {
                  final int count = activity.playlist.size();
                        boolean changedItems = false;
                        // In this branch the loop only lowers availability. States such as PLAYING
                        // stay untouched, since there is no player to compare against.
                        for(int i = 0; i < count && !isCancelled(); i++)
                        {
                              final AudioItem item = activity.playlist.getItem(i);
                              if(item == null)
                                    continue;
                              final String uri = item.getUri();
                              if(activity.cacheService.isTracked(uri))
                              {
                                    final CacheItem cacheItem = activity.cacheService.getItem(uri);
                                    // cached entries stay available only while the storage is readable and the file is still there
                                    if(cacheItem.isCached() && !(storageReadable && activity.isCached(uri)))
                                    {
                                          activity.cacheService.setAvailable(uri, false);
                                          changedItems = true;
                                    }
                              }
                        }

                        changed = changedItems;
            } else
            {
                  // If the playlists differ, currentItem is set to AudioItem.empty(), so it is
                  // never null. Those items are then skipped before any live state is set.
                  final boolean matchesCurrentPlaylist = activity.playlist.isSamePlaylist(activity.audioService.getPlaylist());
                  AudioItem currentItem = null;
                  if(matchesCurrentPlaylist)
                        currentItem = activity.audioService.getCurrentItem();
                  else
                        currentItem = AudioItem.empty();
                  final int count = activity.playlist.size();
                        int i = 0;
                        while (i < count && !isCancelled()) 
                        {
                              final AudioItem item = activity.playlist.getItem(i);
                              if(item == null)
                              {
                                    i++;
                                    continue;
                              }
                              final String uri = item.getUri();
                              final boolean isCurrent = AudioItem.isSameTrack(item, currentItem);
                              if(activity.cacheService.isTracked(uri))
                              {
                                    final CacheItem cacheItem = activity.cacheService.getItem(uri);
                                    if(cacheItem.isCached() && !(storageReadable && activity.isCached(uri)))
                                    {
                                          activity.cacheService.setAvailable(uri, false);
                                          changed = true;
                                    }
                                    final CacheState status = cacheItem.getState();
                                    // Queued entries are resubmitted only while the storage is
                                    // writable, and only for remote items whose source is not a
                                    // stream.
                                    if(storageWritable && status == CacheState.QUEUED)
                                    {
                                          if(item.isCacheable() && !item.getTrackType().isLiveStream())
                                                activity.cacheService.download(item.getUri(), false, false);
                                    } else
                                    if(status == CacheState.PLAYING || status == CacheState.STREAMING)
                                    {
                                          // A PLAYING or STREAMING entry that is not the service's
                                          // current track in this playlist is reset to STOPPED.
                                          // The current track's entry is kept and refreshed below.
                                          if(!matchesCurrentPlaylist || !isCurrent)
                                          {
                                                activity.cacheService.setStatus(uri, CacheState.STOPPED);
                                                changed = true;
                                          }
                                    }
                              }
                              // Only the service's current item within the matching playlist goes
                              // on to receive a live state.
                              if(!matchesCurrentPlaylist)
                              {
                                    i++;
                                    continue;
                              }
                              if(!isCurrent)
                              {
                                    i++;
                                    continue;
                              }
                              // A playing service gives STREAMING or PLAYING, depending on
                              // isStreaming, and a paused one gives PAUSED. Any other state leaves
                              // the entry as set above. Each write marks the result changed, even
                              // if the state was already the same.
                              if(activity.audioService.isPlaying())
                              {
                                    if(activity.audioService.isStreaming())
                                    {
                                          activity.cacheService.setStatus(uri, CacheState.STREAMING);
                                          changed = true;
                                    } else
                                    {
                                          activity.cacheService.setStatus(uri, CacheState.PLAYING);
                                          changed = true;
                                    }
                              } else
                              if(activity.audioService.isPaused())
                              {
                                    activity.cacheService.setStatus(uri, CacheState.PAUSED);
                                    changed = true;
                              }
                              i++;
                        }
            }
      }
      return new Boolean(changed);
 }

 @Override
 protected final void onCancelled()
 { }

	@Override
 protected final void onPostExecute(final Object result)
	{
						// The adapter is refreshed only when the run was not cancelled and
						// reported a change. A null adapter is skipped.
						if(!isCancelled() && ((Boolean)result).booleanValue())
						{
									final BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
									if(adapter != null)
												adapter.notifyDataSetChanged();
						}
	}
	 
/**
 * This field is not set in this class. It must be assigned before the task executes, because
 * doInBackground dereferences it at once.
 */
Audio52134 activity;      
}

/*
 * Walks the player's playlist on a background thread and brings each tracked item's cache entry in
 * line with the settings and with playback. Cached entries hidden by the settings or by the filter
 * are marked unavailable, and queued entries may start downloading. The current item's status is
 * written as streaming, playing or paused, and stale playing entries are set stopped. Without an
 * audio service only the hiding step runs. If anything changed, the list adapter is refreshed on
 * the UI thread.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStatusTask2 extends AsyncTask
{
   /**
    * Must be assigned before the task executes, because doInBackground dereferences it without a
    * null check.
    */
   Audio52080 player;

   @Override
   protected Object doInBackground(Object[] p1)
   {
      boolean listUpdated = false;
      
      if (player.playlist != null && player.cacheService != null)
      {
         boolean showCached = CachePreferences.showCached();
         boolean autoDownload = CachePreferences.autoDownload();
         
         if(player.audioService != null)
         {
            // True only when the service is playing this very playlist; otherwise currentItem is
            // the none item, so no entry counts as current.
            boolean currentListPlaying = player.playlist.isSameAs(player.audioService.getPlaylist());
            
            AudioItem currentItem = null;
            if (currentListPlaying) currentItem = player.audioService.getCurrentItem();
            else currentItem = AudioItem.none();
            
            // The size is read once, and the loop also ends early once the task is cancelled.
            for (int x = 0, y = player.playlist.size(); x < y && !isCancelled(); x++)
            {
               AudioItem item = player.playlist.get(x);
               if (item != null)
               {
                  String tag = item.getTag();
                  boolean isCurrent = item.matches(currentItem);
                  
                  if (player.cacheService.isTracked(tag))
                  {
                     final CacheItem cacheItem = player.cacheService.getItem(tag);
                     //Purge cached tracks that do not match criteria
                     if (cacheItem.isCached() && (!showCached || !player.matchesFilter(tag)))
                     {
                        // With showCached off, every cached tracked item is hidden; with it on,
                        // only the cached items that fail matchesFilter are hidden.
                        player.cacheService.setAvailable(tag, false);
                        listUpdated = true;
                     }
                     // The state feeds two exclusive branches. A QUEUED entry may be downloaded
                     // when auto-download is on, and a PLAYING or STREAMING entry is checked for
                     // staleness. A queued entry with auto-download off reaches neither branch.
                     final CacheState state = cacheItem.getState();
                     //Queue track for auto-download
                     if (autoDownload && state == CacheState.QUEUED)
                     {
                        // Only downloadable items whose source is not local are sent to download.
                        if (item.isDownloadable() && !item.getSource().isLocal())
                        {
                           player.cacheService.download(item.getTag(), false, false);
                        }
                     }
                     //Update playing status
                     else if(state == CacheState.PLAYING || state == CacheState.STREAMING)
                     {
                        // A playing or streaming entry that is not the current item of the playing
                        // list is reset to STOPPED.
                        if (!currentListPlaying || !isCurrent)
                        {
                           player.cacheService.setStatus(tag, CacheState.STOPPED);
                           listUpdated = true;
                        }
                     }
                  }
                  
                  // This also runs for untracked items. When the service is neither playing nor
                  // paused, no status is written.
                  if (currentListPlaying && isCurrent)
                  {
                     if (player.audioService.isPlaying())
                     {
                        if (player.audioService.isStreaming())
                        {
                           player.cacheService.setStatus(tag, CacheState.STREAMING);
                           listUpdated = true;
                        }
                        else
                        {
                           player.cacheService.setStatus(tag, CacheState.PLAYING);
                           listUpdated = true;
                        }
                     }
                     else if (player.audioService.isPaused())
                     {
                        player.cacheService.setStatus(tag, CacheState.PAUSED);
                        listUpdated = true;
                     }
                  }
               }
            }
         }
         else
         {
            // With no audio service no item can be current, so only the hiding step runs; null
            // entries are skipped.
            for (int x = 0, y = player.playlist.size(); x < y && !isCancelled(); x++)
            {
               AudioItem item = player.playlist.get(x);
               if (item == null) continue;
               String tag = item.getTag();
               
               if (player.cacheService.isTracked(tag))
               {
                  final CacheItem cacheItem = player.cacheService.getItem(tag);
                  //Purge cached tracks that do not match criteria
                  if (cacheItem.isCached() && (!showCached || !player.matchesFilter(tag)))
                  {
                     player.cacheService.setAvailable(tag, false);
                     listUpdated = true;
                  }
               }
            }
         }
      }
      
      return new Boolean(listUpdated);
   }

   @Override
   protected void onCancelled()
   {
   }

   @Override
   protected void onPostExecute(Object result)
   {
      Boolean listUpdated = (Boolean)result;
      
      // listUpdated is set on every status write, even when the status is unchanged, so while the
      // current item plays each run refreshes the adapter.
      if (!isCancelled() && listUpdated)
      {
         BaseAdapter adapter = (BaseAdapter)player.getListAdapter();
         if (adapter != null)
         {
            adapter.notifyDataSetChanged();
         }
      }
   }
}

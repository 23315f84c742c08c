/*
 * Runs a background pass over an Audio52304 player's playlist that brings the cache service's
 * per-track records into line with storage and with the playback service. doInBackground reads the
 * player's playlist, cacheService and audioService off the UI thread, walks the items until
 * cancelled, and returns whether any record changed. onPostExecute then refreshes the list adapter
 * on the UI thread, but only for a true result from an uncancelled run. No constructor sets
 * player, so it must be assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask15 extends AsyncTask
{
   Audio52304 player;

   // Marks cached tracks missing from storage as unavailable and syncs cache states with playback.
   protected final Object doInBackground(final Object[] array)
   {
      boolean changed;
      // Without a playlist or a cache service nothing is checked and the result is false.
      if(this.player.playlist != null && this.player.cacheService != null)
      {
         // Storage state is read once per run, not once per item.
         final boolean storageReadable = PlaybackPrefs.isStorageReadable();
         final boolean storageWritable = PlaybackPrefs.isStorageWritable();
         if(this.player.audioService != null)
         {
            // The playing item only counts when the service plays this same playlist; otherwise
            // each item is compared with AudioItem.empty().
            final boolean hasCurrentTrack = this.player.playlist.isSameAs(this.player.audioService.getPlaylist());
            final AudioItem currentItem = hasCurrentTrack ? this.player.audioService.getCurrentItem() : AudioItem.empty();
            final int count = this.player.playlist.size();
            changed = false;
            // The cancel check in the loop condition stops a long walk early; a cancelled run
            // still returns whatever changed before it stopped.
            for(int i = 0; i < count && !this.isCancelled(); i++)
            {
               final AudioItem audioItem = this.player.playlist.getItem(i);
               if(audioItem != null)
               {
                  final String key = audioItem.getKey();
                  final boolean isCurrent = audioItem.sameAs(currentItem);
                  if(this.player.cacheService.isTracked(key))
                  {
                     final CacheItem cacheItem = this.player.cacheService.getItem(key);
                     // An available record is marked unavailable when storage can't be read or
                     // Audio52304.access$3300 returns false for the key.
                     if(cacheItem.isAvailable() && !(storageReadable && Audio52304.access$3300(this.player, key)))
                     {
                        this.player.cacheService.setAvailable(key, false);
                        changed = true;
                     }
                     final CacheState state = cacheItem.getStatus();
                     // Queued items are downloaded only when storage is writable and the item is
                     // downloadable from a non-local source.
                     if(storageWritable && state == CacheState.QUEUED)
                     {
                        if(audioItem.isDownloadable() && !audioItem.getSource().isLocal())
                        {
                           this.player.cacheService.download(audioItem.getKey(), false, false);
                        }
                     }
                     else if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!hasCurrentTrack || !isCurrent))
                     {
                        // A PLAYING or STREAMING record that isn't the service's current item is
                        // reset to STOPPED.
                        this.player.cacheService.setStatus(key, CacheState.STOPPED);
                        changed = true;
                     }
                  }
                  // The current item's status follows the service: streaming gives STREAMING,
                  // other playback gives PLAYING and paused gives PAUSED. This runs even for an
                  // untracked key, and it sets changed each time, so while a track plays every run
                  // reports a change.
                  if(hasCurrentTrack && isCurrent)
                  {
                     if(this.player.audioService.isPlaying())
                     {
                        if(this.player.audioService.isStreaming())
                        {
                           this.player.cacheService.setStatus(key, CacheState.STREAMING);
                           changed = true;
                        }
                        else
                        {
                           this.player.cacheService.setStatus(key, CacheState.PLAYING);
                           changed = true;
                        }
                     }
                     else if(this.player.audioService.isPaused())
                     {
                        this.player.cacheService.setStatus(key, CacheState.PAUSED);
                        changed = true;
                     }
                  }
               }
            }
         }
         else
         {
            // With no playback service only availability is checked, and statuses are left as they
            // are.
            final int count = this.player.playlist.size();
            changed = false;
            for(int i = 0; i < count && !this.isCancelled(); i++)
            {
               final AudioItem audioItem = this.player.playlist.getItem(i);
               if(audioItem != null)
               {
                  final String key = audioItem.getKey();
                  if(this.player.cacheService.isTracked(key) && this.player.cacheService.getItem(key).isAvailable() && !(storageReadable && Audio52304.access$3300(this.player, key)))
                  {
                     this.player.cacheService.setAvailable(key, false);
                     changed = true;
                  }
               }
            }
         }
      }
      else
      {
         if(this.player.playlist != null)
         {
            final AudioCacheService cacheService = this.player.cacheService;
         }
         changed = false;
      }
      // The flag is boxed so onPostExecute can read it back as a Boolean.
      return new Boolean(changed);
   }

   /**
    * Records updated before the cancel stay updated; nothing is rolled back.
    */
   protected final void onCancelled()
   {
   }

   protected final void onPostExecute(final Object o)
   {
      final Boolean b2 = (Boolean)o;
      // A cancelled task or an unchanged run skips the redraw.
      if(!this.isCancelled() && b2)
      {
         // The cast needs getListAdapter to return a BaseAdapter.
         final BaseAdapter baseAdapter = (BaseAdapter)this.player.getListAdapter();
         if(baseAdapter != null)
         {
            baseAdapter.notifyDataSetChanged();
         }
      }
   }
}

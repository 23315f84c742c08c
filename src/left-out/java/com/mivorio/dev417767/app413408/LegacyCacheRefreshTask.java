/*
 * Runs a background pass over an Audio52303 player's playlist that reconciles the cache service's
 * per-track records with storage and with playback. doInBackground reads the player's playlist,
 * cacheService and audioService off the UI thread, walks the items until cancelled and returns
 * whether any record changed. onPostExecute refreshes the list adapter only when the run was not
 * cancelled and something changed. The player field has no constructor and must be set before the
 * task is executed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class LegacyCacheRefreshTask extends AsyncTask
{
   Audio52303 player;

   // Marks cached tracks missing from storage as unavailable and syncs cache states with playback.
   protected final Object doInBackground(final Object[] array)
   {
      boolean changed;
      // Without a playlist or a cache service the pass does nothing and reports false.
      if(this.player.playlist != null && this.player.cacheService != null)
      {
         // Both storage checks are read once for the whole pass.
         final boolean storageReadable = PlaybackPrefs.isStorageReadable();
         final boolean storageWritable = PlaybackPrefs.isStorageWritable();
         if(this.player.audioService != null)
         {
            // The current item only matters when the service plays this very playlist; otherwise
            // items are compared with AudioItem.empty(), which no regular item is expected to
            // match.
            final boolean hasCurrentTrack = this.player.playlist.isSameAs(this.player.audioService.getPlaylist());
            final AudioItem currentItem = hasCurrentTrack ? this.player.audioService.getCurrentItem() : AudioItem.empty();
            final int count = this.player.playlist.size();
            changed = false;
            // Checking isCancelled in the loop condition lets a cancel end the walk between items;
            // the partial result is still returned.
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
                     // Marks an available record unavailable when storage isn't readable or
                     // Audio52303.access$3300 returns false for the key.
                     if(cacheItem.isAvailable() && !(storageReadable && Audio52303.access$3300(this.player, key)))
                     {
                        this.player.cacheService.setAvailable(key, false);
                        changed = true;
                     }
                     final CacheState state = cacheItem.getStatus();
                     // A QUEUED item starts downloading only with writable storage and a
                     // downloadable, non-local source.
                     if(storageWritable && state == CacheState.QUEUED)
                     {
                        if(audioItem.isDownloadable() && !audioItem.getSource().isLocal())
                        {
                           this.player.cacheService.download(audioItem.getKey(), false, false);
                        }
                     }
                     else if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!hasCurrentTrack || !isCurrent))
                     {
                        // A PLAYING or STREAMING record for any item other than the service's
                        // current one is set back to STOPPED.
                        this.player.cacheService.setStatus(key, CacheState.STOPPED);
                        changed = true;
                     }
                  }
                  // The current item mirrors the service: streaming gives STREAMING, other
                  // playback gives PLAYING and paused gives PAUSED. Because changed is set each
                  // time, a run during playback always returns true and redraws the list.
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
            // Without an audio service only availability is corrected; statuses stay untouched.
            final int count = this.player.playlist.size();
            changed = false;
            for(int i = 0; i < count && !this.isCancelled(); i++)
            {
               final AudioItem audioItem = this.player.playlist.getItem(i);
               if(audioItem != null)
               {
                  final String key = audioItem.getKey();
                  if(this.player.cacheService.isTracked(key) && this.player.cacheService.getItem(key).isAvailable() && !(storageReadable && Audio52303.access$3300(this.player, key)))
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
      // Boxed so onPostExecute can unbox it as a Boolean.
      return new Boolean(changed);
   }

   /**
    * Cancelling keeps whatever records were already changed.
    */
   protected final void onCancelled()
   {
   }

   protected final void onPostExecute(final Object o)
   {
      final Boolean b2 = (Boolean)o;
      // Redraws only for an uncancelled run that changed something.
      if(!this.isCancelled() && b2)
      {
         // getListAdapter must return a BaseAdapter for this cast to succeed.
         final BaseAdapter baseAdapter = (BaseAdapter)this.player.getListAdapter();
         if(baseAdapter != null)
         {
            baseAdapter.notifyDataSetChanged();
         }
      }
   }
}

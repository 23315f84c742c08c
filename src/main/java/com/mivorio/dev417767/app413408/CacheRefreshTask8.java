/*
 * Runs in the background to reconcile the cache service's records with the activity's playlist,
 * storage state and current playback, and reports whether anything changed. Cached entries whose
 * files are not confirmed on readable storage are marked unavailable. When a playback service
 * exists, queued entries may start downloading, entries marked playing or streaming that are not
 * current are stopped, and the current track's status mirrors the service. A true result refreshes
 * the list adapter on completion unless the task was cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask8 extends AsyncTask {
   /**
    * The activity is read on the background thread and must be set before the task executes; if it
    * is null, the first access throws.
    */
   Audio52144 activity;

   @Override
   protected final Object doInBackground(Object... params) {
      boolean changed = false;
      boolean storageReadable;
      // With no playlist or no cache service, nothing is checked and the result is false.
      if(this.activity.playlist != null && this.activity.audioCacheService != null) {
         storageReadable = PodcastPreferences.isStorageReadable();
         boolean storageWritable = PodcastPreferences.isStorageWritable();
         boolean hasCurrent;
         AudioItem currentItem;
         if(this.activity.audioService != null) {
            // If the service plays another playlist, hasCurrent is false and currentItem is the
            // empty item, so the status mirroring below never runs.
            hasCurrent = this.activity.playlist.isSamePlaylist(this.activity.audioService.getPlaylist());
            if(hasCurrent) {
               currentItem = this.activity.audioService.getCurrentItem();
            } else {
               currentItem = AudioItem.empty();
            }

            int count = this.activity.playlist.size();

            // isCancelled is checked before each item, so cancelling takes effect between items.
            // The count is read once, so items added during the run are not visited, and null
            // items are skipped.
            for(int i = 0; i < count && !this.isCancelled(); ++i) {
               AudioItem item = this.activity.playlist.getItem(i);
               if(item != null) {
                  String id = item.getUri();
                  boolean isCurrent = AudioItem.isSameTrack(item, currentItem);
                  CacheItem cacheItem;
                  CacheState state;
                  if(this.activity.audioCacheService.isTracked(id)) {
                     cacheItem = this.activity.audioCacheService.getItem(id);
                     if(cacheItem.isCached()) {
                        // A cached entry is removed unless storage is readable and its file is
                        // on disk, where 1 means keep.
                        int keeper = 0;
                        if(storageReadable) {
                           keeper = this.activity.isCachedFile(id)?1:0;
                        }

                        if(keeper == 0) {
                           this.activity.audioCacheService.setAvailable(id, false);
                           changed = true;
                        }
                     }

                     state = cacheItem.getState();
                     // Queued entries are started only when storage is writable, the item is
                     // downloadable and it is not already local.
                     if(storageWritable && state == CacheState.QUEUED) {
                        if(item.isCacheable() && !item.getTrackType().isLiveStream()) {
                           this.activity.audioCacheService.download(item.getUri(), false, false);
                        }
                     } else if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!hasCurrent || !isCurrent)) {
                        // Example: with another playlist in the service, hasCurrent is false, so
                        // any PLAYING or STREAMING entry here becomes STOPPED.
                        this.activity.audioCacheService.setStatus(id, CacheState.STOPPED);
                        changed = true;
                     }
                  }

                  // mirror the service's playback state onto the current track
                  if(hasCurrent && isCurrent) {
                     // A playing service sets STREAMING or PLAYING according to isStreaming, and a
                     // paused one sets PAUSED. Any other state leaves the status and the changed
                     // flag as they were.
                     if(this.activity.audioService.isPlaying()) {
                        if(this.activity.audioService.isStreaming()) {
                           this.activity.audioCacheService.setStatus(id, CacheState.STREAMING);
                        } else {
                           this.activity.audioCacheService.setStatus(id, CacheState.PLAYING);
                        }

                        changed = true;
                     } else if(this.activity.audioService.isPaused()) {
                        this.activity.audioCacheService.setStatus(id, CacheState.PAUSED);
                        changed = true;
                     }
                  }
               }
            }
         } else {
            // Without a playback service, only the cached-file check runs: no downloads start and
            // no status is set.
            int count = this.activity.playlist.size();

            for(int i = 0; i < count && !this.isCancelled(); ++i) {
               AudioItem item = this.activity.playlist.getItem(i);
               if(item != null) {
                  String id = item.getUri();
                  if(this.activity.audioCacheService.isTracked(id)) {
                     CacheItem cacheItem = this.activity.audioCacheService.getItem(id);
                     if(cacheItem.isCached()) {
                        boolean keeper = false;
                        if(storageReadable) {
                           keeper = this.activity.isCachedFile(id);
                        }

                        if(!keeper) {
                           this.activity.audioCacheService.setAvailable(id, false);
                           changed = true;
                        }
                     }
                  }
               }
            }
         }
      }

      // True means at least one record was altered; it is boxed because the task passes its result
      // as an Object.
      return new Boolean(changed);
   }

   @Override
   protected final void onCancelled() {
   }

   @Override
   protected final void onPostExecute(Object result) {
      Boolean changed = (Boolean)result;
      // A cancelled task skips the refresh even if records were already changed in the background.
      if(!this.isCancelled() && changed.booleanValue()) {
         BaseAdapter adapter = (BaseAdapter)this.activity.getListAdapter();
         if(adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

   }
}

/*
 * Reconciles the cache service's per-item records with the activity's playlist and playback state
 * off the UI thread, then refreshes the list if anything changed. doInBackground walks the
 * playlist, unmarking cached items whose files cannot be read, resetting queued remote items,
 * stopping stale play states and setting the current item's state; onPostExecute then notifies the
 * adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class LocalCacheRefreshTask2 extends AsyncTask {
   /**
    * Set by the creator rather than by a constructor; it must be assigned before execute because
    * doInBackground dereferences it without a null check.
    */
   LocalActivity activity;

   @Override
   protected final Object doInBackground(Object... params) {
      boolean changed;
      if(activity.playlist != null && activity.cacheService != null) {
         boolean storageReadable = DialogFactory.canReadStorage();
         boolean storageWritable = DialogFactory.canWriteStorage();
         if(activity.service != null) {
            boolean samePlaylist = activity.playlist.isSamePlaylist(activity.service.getPlaylist());
            // If the service holds another playlist, items are compared with
            // AudioItem.emptyItem(), and samePlaylist being false keeps the current-item branch
            // from running.
            AudioItem currentItem = samePlaylist ? activity.service.getCurrentItem() : AudioItem.emptyItem();
            int count = activity.playlist.size();
            changed = false;
            // Cancellation is checked before each item, so a cancelled task stops early.
            for(int i = 0; i < count && !this.isCancelled(); i++) {
               AudioItem item = activity.playlist.getItem(i);
               if(item != null) {
                  String id = item.getId();
                  boolean isCurrent = item.isSameItem(currentItem);
                  if(activity.cacheService.hasItem(id)) {
                     CacheItem cacheItem = activity.cacheService.getItem(id);
                     // The cached flag is cleared when storage is unreadable or when access$3300
                     // returns false for the id.
                     if(cacheItem.isCached() && !(storageReadable && LocalActivity.access$3300(activity, id))) {
                        activity.cacheService.setCached(id, false);
                        changed = true;
                     }

                     CacheState state = cacheItem.getState();
                     // A QUEUED entry on writable storage is reset only for cacheable, non-local
                     // items, and this reset does not set changed.
                     if(storageWritable && state == CacheState.QUEUED) {
                        if(item.isCacheable() && !item.getSource().isLocal()) {
                           activity.cacheService.resetQueued(item.getId(), false, false);
                        }
                     } else if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!samePlaylist || !isCurrent)) {
                        activity.cacheService.setState(id, CacheState.STOPPED);
                        changed = true;
                     }
                  }

                  // This runs even when the cache has no record for the id, and it sets changed
                  // whenever the service is playing or paused, so a current item being streamed is
                  // set to STREAMING and the list refreshes on each run.
                  if(samePlaylist && isCurrent) {
                     if(activity.service.isPlaying()) {
                        if(activity.service.isStreaming()) {
                           activity.cacheService.setState(id, CacheState.STREAMING);
                           changed = true;
                        } else {
                           activity.cacheService.setState(id, CacheState.PLAYING);
                           changed = true;
                        }
                     } else if(activity.service.isPaused()) {
                        activity.cacheService.setState(id, CacheState.PAUSED);
                        changed = true;
                     }
                  }
               }
            }
         } else {
            int count = activity.playlist.size();
            changed = false;
            for(int i = 0; i < count && !this.isCancelled(); i++) {
               AudioItem item = activity.playlist.getItem(i);
               if(item != null) {
                  String id = item.getId();
                  if(activity.cacheService.hasItem(id) && activity.cacheService.getItem(id).isCached()
                        && !(storageReadable && LocalActivity.access$3300(activity, id))) {
                     activity.cacheService.setCached(id, false);
                     changed = true;
                  }
               }
            }
         }
      } else {
         changed = false;
      }

      return new Boolean(changed);
   }

   @Override
   protected final void onCancelled() {
   }

   @Override
   protected final void onPostExecute(Object result) {
      Boolean changed = (Boolean)result;
      if(!this.isCancelled() && changed) {
         BaseAdapter listAdapter = (BaseAdapter)activity.getListAdapter();
         if(listAdapter != null) {
            listAdapter.notifyDataSetChanged();
         }
      }
   }
}

/*
 * Runs a background pass that reconciles the cache service's per-track records with the Audio52122
 * playlist and playback service, and reports whether anything changed so the list can redraw. With
 * a playback service, cached items are marked unavailable when storage is unreadable or
 * isTrackLocked is false. Queued items download when storage is writable, PLAYING or STREAMING
 * marks on items that are not current reset to STOPPED, and the current item mirrors the service's
 * state. Without a playback service only the availability check runs. The audio field must be
 * assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class StreamCacheSyncTask
  extends AsyncTask
{
  Audio52122 audio;
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    boolean changed;
    if ((this.audio.playlist != null) && (this.audio.cacheService != null))
    {
      boolean readable = StorageState.isReadable();
      boolean writable = StorageState.isWritable();
      if (this.audio.audioService != null)
      {
        // Matching the current item only makes sense when the service plays this same list;
        // otherwise AudioItem.empty() ensures no item here counts as current.
        boolean samePlaylist = this.audio.playlist.isSamePlaylist(this.audio.audioService.getPlaylist());
        AudioItem currentItem = samePlaylist ? this.audio.audioService.getCurrentItem() : AudioItem.empty();
        int count = this.audio.playlist.size();
        changed = false;
        // Cancellation is checked before each item, so a cancelled pass stops between items and
        // keeps the changes already made.
        for (int index = 0; (index < count) && (!isCancelled()); index++)
        {
          AudioItem item = this.audio.playlist.getItem(index);
          if (item != null)
          {
            String key = item.getKey();
            boolean isCurrent = item.isSameItem(currentItem);
            if (this.audio.cacheService.isTracked(key))
            {
              CacheItem cacheItem = this.audio.cacheService.getItem(key);
              // Example: on readable storage a cached item stays available only while
              // isTrackLocked returns true, and on unreadable storage every cached item is marked
              // unavailable.
              if ((cacheItem.isCached()) && ((!readable) || (!Audio52122.isTrackLocked(this.audio, key))))
              {
                this.audio.cacheService.setAvailable(key, false);
                changed = true;
              }
              CacheState state = cacheItem.getState();
              // Only QUEUED items on writable storage start a download, and only when the item is
              // downloadable and not from a local source.
              if ((writable) && (state == CacheState.QUEUED))
              {
                if ((item.isDownloadable()) && (!item.getSource().isLocal())) {
                  this.audio.cacheService.download(item.getKey(), false, false);
                }
              }
              else if (((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) && ((!samePlaylist) || (!isCurrent)))
              {
                this.audio.cacheService.setStatus(key, CacheState.STOPPED);
                changed = true;
              }
            }
            // The current item's state comes from the service even when the cache does not track
            // it. STREAMING wins over PLAYING, and a service that is neither playing nor paused
            // leaves the state unchanged.
            if ((samePlaylist) && (isCurrent))
            {
              if (this.audio.audioService.isPlaying())
              {
                if (this.audio.audioService.isStreaming())
                {
                  this.audio.cacheService.setStatus(key, CacheState.STREAMING);
                  changed = true;
                }
                else
                {
                  this.audio.cacheService.setStatus(key, CacheState.PLAYING);
                  changed = true;
                }
              }
              else if (this.audio.audioService.isPaused())
              {
                this.audio.cacheService.setStatus(key, CacheState.PAUSED);
                changed = true;
              }
            }
          }
        }
      }
      else
      {
        int count = this.audio.playlist.size();
        changed = false;
        for (int index = 0; (index < count) && (!isCancelled()); index++)
        {
          AudioItem item = this.audio.playlist.getItem(index);
          if (item != null)
          {
            String key = item.getKey();
            if ((this.audio.cacheService.isTracked(key)) && (this.audio.cacheService.getItem(key).isCached()) && ((!readable) || (!Audio52122.isTrackLocked(this.audio, key))))
            {
              this.audio.cacheService.setAvailable(key, false);
              changed = true;
            }
          }
        }
      }
    }
    else
    {
      if (this.audio.playlist != null) {
        AudioCacheService service = this.audio.cacheService;
      }
      // Without a playlist or a cache service the pass does nothing and reports no change.
      changed = false;
    }
    // The flag is boxed because the raw AsyncTask carries its result as an Object.
    return new Boolean(changed);
  }
  
  @Override
  protected final void onCancelled() {}
  
  @Override
  protected final void onPostExecute(Object result)
  {
    Boolean changed = (Boolean)result;
    // Only a pass that finished uncancelled with changes makes the adapter redraw.
    if ((!isCancelled()) && (changed.booleanValue()))
    {
      BaseAdapter adapter = (BaseAdapter)this.audio.getListAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}

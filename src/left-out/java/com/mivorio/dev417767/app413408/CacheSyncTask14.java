/*
 * A background task walks the activity's playlist and brings each entry's record in the cache
 * service in line with the caching preferences and with what the player is doing. It then has the
 * list adapter redraw if anything changed. The activity field has no constructor and must be
 * assigned before execute, or doInBackground throws NullPointerException. onPostExecute runs on
 * the UI thread and does nothing once the task is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask14 extends AsyncTask<Object, Object, Object> {
  Audio52297 activity;
  
  // Brings the cache state of each playlist entry in line with the player; returns whether anything changed.
  @Override
  protected final Object doInBackground(Object... params) {
    boolean changed;
    // Without a playlist or a cache service there is nothing to reconcile, so the result is false.
    if ((this.activity.playlist != null) && (this.activity.audioCacheService != null)) {
      boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
      boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();
      if (this.activity.audioService != null) {
        boolean samePlaylist = this.activity.playlist.isSame(this.activity.audioService.getPlaylist());
        // When the player holds a different playlist, entries are compared with AudioItem.empty()
        // instead of the service's current item.
        AudioItem current = samePlaylist ? this.activity.audioService.getCurrentItem() : AudioItem.empty();
        int count = this.activity.playlist.size();
        changed = false;
        // The isCancelled check lets cancel() stop the walk between entries, and changes already
        // made stay applied.
        for (int i = 0; (i < count) && (!isCancelled()); i++) {
          AudioItem entry = this.activity.playlist.get(i);
          if (entry != null) {
            String key = entry.getPath();
            boolean isCurrent = entry.isSameAs(current);
            if (this.activity.audioCacheService.contains(key)) {
              CacheItem cacheItem = this.activity.audioCacheService.get(key);
              // A cached flag is cleared unless caching is enabled and access$3300 accepts the
              // key. For example, with caching disabled every cached entry in the playlist is
              // cleared.
              if (cacheItem.isCached() && !(cachingEnabled && Audio52297.access$3300(this.activity, key))) {
                this.activity.audioCacheService.setCached(key, false);
                changed = true;
              }
              CacheState state = cacheItem.getState();
              // When auto-download is on, a queued entry goes back into the queue only if it is
              // remote and not live. A queued entry never reaches the STOPPED reset below.
              if (autoDownload && (state == CacheState.QUEUED)) {
                if (entry.isRemote() && !entry.getRemoteInfo().isLive()) {
                  this.activity.audioCacheService.enqueue(entry.getPath(), false, false);
                }
              } else if (((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) && (!samePlaylist || !isCurrent)) {
                // An entry still marked PLAYING or STREAMING is reset to STOPPED once it is not
                // the current item of the player's playlist.
                this.activity.audioCacheService.setState(key, CacheState.STOPPED);
                changed = true;
              }
            }
            // The current entry takes STREAMING, PLAYING or PAUSED from the service even if its
            // key was not in the cache before. changed is set each time, so a redraw follows
            // whenever something plays or is paused.
            if (samePlaylist && isCurrent) {
              if (this.activity.audioService.isPlaying()) {
                if (this.activity.audioService.isStreaming()) {
                  this.activity.audioCacheService.setState(key, CacheState.STREAMING);
                  changed = true;
                } else {
                  this.activity.audioCacheService.setState(key, CacheState.PLAYING);
                  changed = true;
                }
              } else if (this.activity.audioService.isPaused()) {
                this.activity.audioCacheService.setState(key, CacheState.PAUSED);
                changed = true;
              }
            }
          }
        }
      } else {
        // With no playback service, only cached flags that fail the caching check are cleared, and
        // no states change.
        int count = this.activity.playlist.size();
        changed = false;
        for (int i = 0; (i < count) && (!isCancelled()); i++) {
          AudioItem entry = this.activity.playlist.get(i);
          if (entry != null) {
            String key = entry.getPath();
            if (this.activity.audioCacheService.contains(key) && this.activity.audioCacheService.get(key).isCached()
                && !(cachingEnabled && Audio52297.access$3300(this.activity, key))) {
              this.activity.audioCacheService.setCached(key, false);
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
  protected final void onCancelled() {}
  
  @Override
  protected final void onPostExecute(Object x) {
    Boolean flag = (Boolean)x;
    // Redraws only when the task ran to completion and reported at least one change.
    if ((!isCancelled()) && (flag)) {
      BaseAdapter adapter = (BaseAdapter)this.activity.getListAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}

/*
 * Reconciles the cache records of the activity's playlist with the cache preferences and the
 * playback service, off the UI thread. doInBackground updates records through the activity's
 * cacheService and returns a Boolean telling whether any record changed. onPostExecute runs on the
 * UI thread and redraws the list adapter only when that flag is true and the task was not
 * cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask45 extends AsyncTask {
  PrimaryAudioActivity activity;

  protected final Object doInBackground(Object[] parArrayOfObject) {
    boolean changed = false;
    // Without a playlist or a bound cache service there is nothing to reconcile, so the task
    // reports no change.
    if ((this.activity.playlist == null) || (this.activity.cacheService == null)) {
      if (this.activity.playlist != null) {
        AudioCacheService localAudioCacheService = this.activity.cacheService;
      }
      return new Boolean(false);
    }
    boolean cacheEnabled = PlaybackPrefs.isCacheEnabled();
    boolean downloadEnabled = PlaybackPrefs.isDownloadEnabled();
    // With no playback service no item can be current, so this pass only withdraws availability:
    // an available tracked item stays available only when caching is on and the activity keeps it
    // cached.
    if (this.activity.playbackService == null) {
      int n = this.activity.playlist.size();
      for (int m = 0; (m < n) && (!isCancelled()); m++) {
        AudioItem playlistItem = this.activity.playlist.getItem(m);
        if (playlistItem != null) {
          String key = playlistItem.getKey();
          if ((this.activity.cacheService.isTracked(key))
              && (this.activity.cacheService.getItem(key).isAvailable())
              && ((!cacheEnabled) || (!this.activity.isKeepCached(key)))) {
            this.activity.cacheService.setAvailable(key, false);
            changed = true;
          }
        }
      }
      if (!changed)
        return new Boolean(false);
      return new Boolean(true);
    }
    // When the service plays another playlist, samePlaylist alone keeps every item from being
    // treated as current in the checks below.
    boolean samePlaylist = this.activity.playlist.matches(this.activity.playbackService.getPlaylist());
    AudioItem currentItem;
    if (samePlaylist)
      currentItem = this.activity.playbackService.getCurrentItem();
    else
      currentItem = AudioItem.none();
    int k = this.activity.playlist.size();
    for (int i = 0; (i < k) && (!isCancelled()); i++) {
      boolean isCurrent = false;
      AudioItem playlistItem = this.activity.playlist.getItem(i);
      if (playlistItem == null)
        continue;
      String key = playlistItem.getKey();
      if (playlistItem.isSameAs(currentItem))
        isCurrent = true;
      if (this.activity.cacheService.isTracked(key)) {
        CacheItem localCacheItem = this.activity.cacheService.getItem(key);
        if (localCacheItem.isAvailable()) {
          if ((!cacheEnabled) || (!this.activity.isKeepCached(key))) {
            this.activity.cacheService.setAvailable(key, false);
            changed = true;
          }
        }
        CacheState localCacheState = localCacheItem.getState();
        // A QUEUED item is downloaded only when downloads are enabled and it is a stream from a
        // non-local source; starting a download does not set changed.
        if ((downloadEnabled) && (localCacheState == CacheState.QUEUED)) {
          if (playlistItem.isStream() && !playlistItem.getSource().isLocal())
            this.activity.cacheService.download(playlistItem.getKey(), false, false);
        } else if (((localCacheState == CacheState.PLAYING)
            || (localCacheState == CacheState.STREAMING))
            && ((!samePlaylist) || (!isCurrent))) {
          // A PLAYING or STREAMING record that is not the service's current item, for example item
          // 2 while item 5 plays, is reset to STOPPED.
          this.activity.cacheService.setStatus(key, CacheState.STOPPED);
          changed = true;
        }
      }
      // Runs after the stop check, so the current item then takes its state from the service:
      // STREAMING or PLAYING while playing, PAUSED when paused, and untouched otherwise.
      if ((samePlaylist) && (isCurrent)) {
        if (this.activity.playbackService.isPlaying()) {
          if (this.activity.playbackService.isStreaming())
            this.activity.cacheService.setStatus(key, CacheState.STREAMING);
          else
            this.activity.cacheService.setStatus(key, CacheState.PLAYING);
          changed = true;
        }
        else if (this.activity.playbackService.isPaused()) {
          this.activity.cacheService.setStatus(key, CacheState.PAUSED);
          changed = true;
        }
      }
    }
    return new Boolean(changed);
  }

  protected final void onCancelled() {
  }

  protected final void onPostExecute(Object paramObject) {
    Boolean localBoolean = (Boolean) paramObject;
    if ((!isCancelled()) && (localBoolean.booleanValue())) {
      BaseAdapter localBaseAdapter = (BaseAdapter) this.activity.getListAdapter();
      if (localBaseAdapter != null)
        localBaseAdapter.notifyDataSetChanged();
    }
  }
}

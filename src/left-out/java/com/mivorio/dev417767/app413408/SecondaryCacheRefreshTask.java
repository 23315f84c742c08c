package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Secondary activity's pass that reconciles cache entry flags with playlist and playback state;
 * the result drives an adapter redraw.
 */
final class SecondaryCacheRefreshTask extends AsyncTask {
  AudioActivity activity;

  protected final Object doInBackground(Object[] parArrayOfObject) {
    boolean changed = false;
    // Without both a playlist and a bound cache service, the task reports no change.
    if ((this.activity.playlist == null) || (this.activity.cacheService == null)) {
      if (this.activity.playlist != null) {
        AudioCacheService localAudioCacheService = this.activity.cacheService;
      }
      return new Boolean(false);
    }
    boolean cacheEnabled = PlaybackPrefs.isCacheEnabled();
    boolean downloadEnabled = PlaybackPrefs.isDownloadEnabled();
    // Without a bound playback service only availability is corrected, not play states.
    if (this.activity.playbackService == null) {
      int n = this.activity.playlist.size();
      // Cancellation ends the loop early and may leave a partial change.
      for (int m = 0; (m < n) && (!isCancelled()); m++) {
        AudioItem playlistItem = this.activity.playlist.getItem(m);
        if (playlistItem != null) {
          String key = playlistItem.getKey();
          // An entry stays available only when caching is enabled and the item is marked to keep
          // cached.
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
    // Play states are used only when both playlists match; otherwise no item is current.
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
        // Downloading starts for queued non-local streams only when downloads are enabled.
        if ((downloadEnabled) && (localCacheState == CacheState.QUEUED)) {
          if (playlistItem.isStream() && !playlistItem.getSource().isLocal())
            this.activity.cacheService.download(playlistItem.getKey(), false, false);
        } else if (((localCacheState == CacheState.PLAYING)
            || (localCacheState == CacheState.STREAMING))
            && ((!samePlaylist) || (!isCurrent))) {
          this.activity.cacheService.setStatus(key, CacheState.STOPPED);
          changed = true;
        }
      }
      // The current item is stamped last so its live state overrides the reset above.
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
    // A cancelled or unchanged result skips the redraw.
    if ((!isCancelled()) && (localBoolean.booleanValue())) {
      BaseAdapter localBaseAdapter = (BaseAdapter) this.activity.getListAdapter();
      if (localBaseAdapter != null)
        localBaseAdapter.notifyDataSetChanged();
    }
  }
}

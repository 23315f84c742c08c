/*
 * Runs in the background over the activity's playlist, matching each tracked item's cache entry
 * against the playback service. It returns a Boolean telling onPostExecute whether to call
 * notifyDataSetChanged. Without a playback service it only clears availability. With one it also
 * starts queued downloads and sets PLAYING, STREAMING, PAUSED or STOPPED states. The activity
 * field must be assigned before execute, since no constructor sets it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask extends AsyncTask {
  /**
   * Not set by any constructor; doInBackground dereferences it immediately, so it must be assigned
   * before the task runs.
   */
  Audio57212 activity;

  @Override
  protected final void onCancelled() {
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    // Set whenever a cache entry changes, so the adapter is refreshed only when something shown
    // may differ.
    boolean updateAdapter = false;

    // Without a playlist or cache service there is nothing to compare, so false is returned and no
    // refresh happens.
    if (activity.playlist == null || activity.cacheService == null) {
      return Boolean.valueOf(updateAdapter);
    }

    // Both settings are read once, so every item in this pass is judged by the same values.
    boolean persistUser = PlaybackPrefs.isCachingEnabled();
    boolean queueMode = PlaybackPrefs.isQueueMode();

    if (activity.service == null) {
      // Without the playback service only the cache availability is checked
      int size = activity.playlist.size();
      // isCancelled is checked per item, so a cancel stops the pass mid-list while the flag
      // gathered so far is still returned.
      for (int index = 0; index < size && !isCancelled(); index++) {
        AudioItem item = activity.playlist.getItem(index);
        if (item == null) {
          continue;
        }

        String id = item.getId();
        // Availability is cleared unless caching is enabled and the item is pinned; with caching
        // off, even a pinned item is marked unavailable.
        if (activity.cacheService.isTracked(id) && activity.cacheService.getItem(id).isAvailable()
            && !(persistUser && activity.isPinned(id))) {
          activity.cacheService.setAvailable(id, false);
          updateAdapter = true;
        }
      }
      return Boolean.valueOf(updateAdapter);
    }

    boolean servicePlaylistMatches = activity.playlist.isSamePlaylist(activity.service.getPlaylist());
    // When the service plays a different playlist, an empty item is used so that no entry of this
    // list counts as current.
    AudioItem current = servicePlaylistMatches ? activity.service.getCurrentItem() : AudioItem.empty();

    int size = activity.playlist.size();
    for (int index = 0; index < size && !isCancelled(); index++) {
      AudioItem item = activity.playlist.getItem(index);
      if (item == null) {
        continue;
      }

      String id = item.getId();
      boolean isCurrent = item.isSameAs(current);

      if (activity.cacheService.isTracked(id)) {
        CacheItem details = activity.cacheService.getItem(id);

        // Check if item should remain cached
        if (details.isAvailable() && !(persistUser && activity.isPinned(id))) {
          activity.cacheService.setAvailable(id, false);
          updateAdapter = true;
        }

        // Prepare download if appropriate
        CacheState state = details.getStatus();
        // In queue mode a queued entry is downloaded only if it is remote and has a non-empty
        // source.
        if (queueMode && state == CacheState.QUEUED) {
          if (!item.isLocal() && !item.getSource().isEmpty()) {
            activity.cacheService.download(item.getId(), false, false);
          }

        } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING)) {
          // Not current => Stop
          if (!servicePlaylistMatches || !isCurrent) {
            activity.cacheService.setStatus(id, CacheState.STOPPED);
            updateAdapter = true;
          }
        }
      }

      // This runs for untracked items too, so the current item gets a status even without a prior
      // cache entry; streaming wins over PLAYING, and a paused service gives PAUSED.
      if (servicePlaylistMatches && isCurrent) {
        if (activity.service.isPlaying()) {
          if (activity.service.isStreaming()) {
            activity.cacheService.setStatus(id, CacheState.STREAMING);
            updateAdapter = true;
          } else {
            activity.cacheService.setStatus(id, CacheState.PLAYING);
            updateAdapter = true;
          }
        } else if (activity.service.isPaused()) {
          activity.cacheService.setStatus(id, CacheState.PAUSED);
          updateAdapter = true;
        }
      }
    }

    return Boolean.valueOf(updateAdapter);
  }

  @Override
  protected final void onPostExecute(Object result) {
    // The cast holds because every return path of doInBackground yields a Boolean.
    boolean shouldUpdate = ((Boolean) result).booleanValue();
    if (!isCancelled() && shouldUpdate) {
      // A null adapter is skipped, so a result arriving before the list is set up changes nothing.
      BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}

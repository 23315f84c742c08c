/*
 * Background pass over the activity's playlist that matches each tracked cache entry to the
 * playback service and returns a Boolean asking for an adapter refresh. Without a service it only
 * clears availability. With one, it checks whether the activity's playlist contains the service's.
 * It then downloads queued local items and sets playing, streaming, paused or stopped states. The
 * activity field has no constructor and must be assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class StationCacheTask extends AsyncTask {
  /**
   * Must be assigned before the task runs; doInBackground reads it on its first line.
   */
  Audio57212 activity;

  @Override
  protected final void onCancelled() {
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    // Becomes true on any cache change, so the list is redrawn only when needed.
    boolean updateAdapter = false;

    // With no playlist or cache service the task returns false, so onPostExecute refreshes
    // nothing.
    if (activity.playlist == null || activity.cacheService == null) {
      return Boolean.valueOf(updateAdapter);
    }

    // Settings are read once, keeping every item in the pass under the same rules.
    boolean persistUser = PlaybackPrefs.isCachingEnabled();
    boolean queueMode = PlaybackPrefs.isQueueMode();

    if (activity.service == null) {
      // Without the playback service only the cache availability is checked
      int size = activity.playlist.size();
      // Checking isCancelled per item lets a cancel end the loop early; whatever flag has been
      // gathered is still returned.
      for (int index = 0; index < size && !isCancelled(); index++) {
        AudioItem item = activity.playlist.getItem(index);
        if (item == null) {
          continue;
        }

        String id = item.getId();
        // An available entry is cleared unless caching is enabled and the item is pinned; with
        // caching off, pinned items lose availability too.
        if (activity.cacheService.isTracked(id) && activity.cacheService.getItem(id).isAvailable()
            && !(persistUser && activity.isPinned(id))) {
          activity.cacheService.setAvailable(id, false);
          updateAdapter = true;
        }
      }
      return Boolean.valueOf(updateAdapter);
    }

    // If the service playlist is not contained in the activity's, an empty item is used so that no
    // entry counts as current.
    boolean servicePlaylistMatches = activity.playlist.contains(activity.service.getPlaylist());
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
        if (queueMode && state == CacheState.QUEUED) {
          if (item.isLocal() && !item.getSource().isEmpty()) {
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

      // This applies to untracked items as well, giving the current item STREAMING, PLAYING or
      // PAUSED from the service state.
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
    // Safe to cast because every return path of doInBackground produces a Boolean.
    boolean shouldUpdate = ((Boolean) result).booleanValue();
    if (!isCancelled() && shouldUpdate) {
      // A missing adapter is skipped rather than refreshed.
      BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }
}

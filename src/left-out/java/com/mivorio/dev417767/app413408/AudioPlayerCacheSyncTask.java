/*
 * Runs on a background thread and brings each playlist item's cache entry in line with the player.
 * Stored files are dropped unless caching is on and the activity wants them kept. Stale PLAYING or
 * STREAMING states become STOPPED, and the player's current item gets STREAMING, PLAYING or
 * PAUSED. doInBackground reports whether any entry changed, and onPostExecute then refreshes the
 * list adapter unless the task was cancelled. activity has no constructor assignment and must be
 * set before the task runs.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class AudioPlayerCacheSyncTask extends AsyncTask {
  Audio52293 activity;

  protected final void onCancelled() {
  }

  protected final Object doInBackground(Object[] params) {
    boolean changed;

    // Check that we have the info we need to do this
    if (activity.playlist != null && activity.cacheService != null) {
      final boolean cacheBuffer = PlaybackPrefs.isCachingEnabled();
      final boolean repeat = PlaybackPrefs.isRepeatEnabled();

      if (activity.audioService != null) {
        // Get current item status
        final boolean playerActive = activity.playlist.sameAs(activity.audioService.getPlaylist());
        // When the player holds another playlist, currentPlayerItem is never acted on, since both
        // of its uses also test playerActive.
        final AudioItem currentItem = playerActive ? activity.audioService.getCurrentItem() : AudioItem.empty();

        final int items = activity.playlist.size();
        changed = false;
        // isCancelled is checked on each pass so a cancelled sync stops early; changed then covers
        // only the items already visited.
        for (int i = 0; i < items && !isCancelled(); i++) {
          final AudioItem item = activity.playlist.get(i);
          if (item != null) {
            final String id = item.getId();

            // Was the current item?
            final boolean currentPlayerItem = item.isSame(currentItem);

            // Check if item is in the cache
            if (activity.cacheService.contains(id)) {
              final CacheItem cacheItem = activity.cacheService.get(id);

              // Remove the stored file unless caching is on and it should be kept
              if (cacheItem.isStored() && !(cacheBuffer && activity.shouldKeepCached(id))) {
                activity.cacheService.setStored(id, false);
                changed = true;
              }

              // Check item state
              final CacheState state = cacheItem.getState();
              // With repeat on, QUEUED entries are refreshed instead of being checked for stale
              // play states; local or non-cacheable media are skipped.
              if (!repeat || state != CacheState.QUEUED) {
                // Mark playing or streaming items that are not current as stopped
                if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!playerActive || !currentPlayerItem)) {
                  activity.cacheService.setState(id, CacheState.STOPPED);
                  changed = true;
                }
              }
              else {
                if (item.isCacheable() && !item.getMedia().isLocal())
                  activity.cacheService.updateEntry(item.getId(), false, false);
              }
            }

            // Set current item state
            if (playerActive && currentPlayerItem) {
              if (activity.audioService.isPlaying()) {
                if (activity.audioService.isStreaming()) {
                  activity.cacheService.setState(id, CacheState.STREAMING);
                  changed = true;
                }
                else {
                  activity.cacheService.setState(id, CacheState.PLAYING);
                  changed = true;
                }
              }
              else if (activity.audioService.isPaused()) {
                activity.cacheService.setState(id, CacheState.PAUSED);
                changed = true;
              }
            }
          }
        }
      }
      else {
        // No audio service, only clean up stored files
        final int items = activity.playlist.size();
        changed = false;
        for (int i = 0; i < items && !isCancelled(); i++) {
          final AudioItem item = activity.playlist.get(i);
          if (item != null) {
            final String id = item.getId();
            if (activity.cacheService.contains(id) && activity.cacheService.get(id).isStored()
                && !(cacheBuffer && activity.shouldKeepCached(id))) {
              activity.cacheService.setStored(id, false);
              changed = true;
            }
          }
        }
      }
    }
    else {
      changed = false;
    }

    // The raw AsyncTask passes results as Object, so the flag is boxed here and unboxed in
    // onPostExecute.
    return new Boolean(changed);
  }

  protected final void onPostExecute(Object result) {
    final Boolean b = (Boolean) result;

    // The list is redrawn only after a real change and never after cancellation.
    if (!isCancelled())
      if (b.booleanValue()) {
        final BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
        if (adapter != null)
          adapter.notifyDataSetChanged();
      }
  }
}

/*
 * Background pass that brings each playlist item's cache record in line with preferences and with
 * what the audio service is doing. doInBackground reads the activity's playlist, cacheService and
 * audioService, and records whether any record changed. onPostExecute then refreshes the list
 * adapter on the UI thread only if something changed and the task was not cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask5 extends AsyncTask {
  /**
   * The constructor leaves this null, so it must be assigned before execute or doInBackground
   * throws NullPointerException.
   */
  Audio52139 activity;

  CacheSyncTask5() {
    super();
  }

  @Override
  protected final Object doInBackground(Object[] objects) {
    // Set as soon as any cache record changes; only a true result triggers the adapter refresh.
    boolean result = false;
    // Every branch below needs both objects, so without either the task returns false and the list
    // is left alone.
    if (activity.playlist == null || activity.cacheService == null) {
      // Skip work if we don't have a playlist or cache service
    } else {
      // Preferences are read once per run, so a setting changed mid-pass takes effect on the next
      // run.
      final boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
      final boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();

      // Check if we have an audio service
      if (activity.audioService != null) {
        // See if our audio service is playing this playlist
        final boolean currentPlaying = activity.playlist.isSameAs(activity.audioService.getPlaylist());
        // playingItem is only ever used together with currentPlaying, so the comparison target
        // chosen for another playlist has no effect on the outcome.
        final AudioItem currentItem = currentPlaying ? activity.audioService.getCurrentItem() : AudioItem.empty();

        // Run through all the items to see if any need to be updated
        final int count = activity.playlist.size();
        // Checking isCancelled on every step lets cancel(true) stop the loop part-way; records
        // already changed stay changed.
        for (int i = 0; i < count && !isCancelled(); ++i) {
          final AudioItem item = activity.playlist.getItem(i);
          if (item != null) {
            final String url = item.getUrl();
            final boolean playingItem = item.matches(currentItem);

            if (activity.cacheService.contains(url)) {
              final CacheItem cacheItem = activity.cacheService.getItem(url);
              // Example: with caching off in preferences, a cached item is uncached whatever
              // access$3300 returns; with caching on, it stays cached only if access$3300 returns
              // true.
              if (cacheItem.isCached() && !(cachingEnabled && Audio52139.access$3300(activity, url))) {
                activity.cacheService.setCached(url, false);
                result = true;
              }

              final CacheState state = cacheItem.getState();
              // The else branch runs only when auto-download is on and the item is QUEUED; every
              // other combination goes to the stale-state check.
              if (!autoDownload || state != CacheState.QUEUED) {
                // Reset any playing or streaming status to stopped
                if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
                  // A PLAYING or STREAMING mark is kept only for the item the service is on; after
                  // the track advances, the previous item drops to STOPPED here and the new one is
                  // marked below.
                  if (!currentPlaying || !playingItem) {
                    activity.cacheService.setState(url, CacheState.STOPPED);
                    result = true;
                  }
                }
              } else {
                // Check if we can download the queued item
                if (item.isDownloadable() && !item.getLocation().isLocal()) {
                  // Local items are never downloaded, and starting a download does not set result,
                  // so on its own it does not refresh the list.
                  activity.cacheService.startDownload(item.getUrl(), false, false);
                }
              }
            }

            // This runs whether or not the item had a cache record, and after the reset above, so
            // the current item ends with its live state.
            if (currentPlaying && playingItem) {
              // Update the cache for the current item
              if (activity.audioService.isPlaying()) {
                if (activity.audioService.isStreaming()) {
                  activity.cacheService.setState(url, CacheState.STREAMING);
                } else {
                  activity.cacheService.setState(url, CacheState.PLAYING);
                }
                result = true;
              }
              else if (activity.audioService.isPaused()) {
                // Paused is checked only when not playing; if the service is neither playing nor
                // paused, the item's state is left as it was.
                activity.cacheService.setState(url, CacheState.PAUSED);
                result = true;
              }
            }
          }
        }
      } else {
        // Without an audio service, playback is unknown, so only the cached flags are reconciled
        // and states are untouched.
        final int count = activity.playlist.size();
        for (int i = 0; i < count && !isCancelled(); ++i) {
          final AudioItem item = activity.playlist.getItem(i);
          if (item != null) {
            final String url = item.getUrl();
            if (activity.cacheService.contains(url) && activity.cacheService.getItem(url).isCached()
                && !(cachingEnabled && Audio52139.access$3300(activity, url))) {
              activity.cacheService.setCached(url, false);
              result = true;
            }
          }
        }
      }
    }

    // The raw AsyncTask passes results as Object, so the flag is boxed here and unboxed in
    // onPostExecute.
    return new Boolean(result);
  }

  /**
   * Nothing needs undoing; a cancelled AsyncTask gets this call instead of onPostExecute.
   */
  @Override
  protected final void onCancelled() {
  }

  @Override
  protected final void onPostExecute(Object results) {
    Boolean changes = (Boolean) results;
    if (!isCancelled()) {
      if (changes) {
        // The cast assumes the list adapter is a BaseAdapter; a null adapter means there is no
        // list to redraw.
        final BaseAdapter theAdapter = (BaseAdapter)activity.getListAdapter();
        if (theAdapter != null) {
          theAdapter.notifyDataSetChanged();
        }
      }
    }
  }
}

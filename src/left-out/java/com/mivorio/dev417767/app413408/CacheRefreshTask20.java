/*
 * Reconciles cache entries with the playlist and the playback service off the UI thread, and
 * returns whether any entry changed so that onPostExecute can refresh the list adapter. An entry
 * marked cached is unmarked when isStorageAvailable is false or the cached file is missing. With a
 * service present, the task also cancels queued downloads when shouldRemoveQueued is set, stops
 * stale playing or streaming states, and stamps the current item's live state.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask20 extends AsyncTask {
    AudioActivity activity;

    CacheRefreshTask20() {
    }

    protected final Object doInBackground(Object params[]) {
        // Without a playlist or cache service nothing can be checked, so false is returned and
        // onPostExecute leaves the adapter alone.
        if (activity.playlist != null && activity.cacheService != null) {
            boolean enabledWifi = PlaybackPrefs.isStorageAvailable();
            boolean removeQueued = PlaybackPrefs.shouldRemoveQueued();
            boolean updateList = false;
            if (activity.service != null) {
                // Current-item tracking applies only when the activity shows the service's own
                // playlist. Otherwise an empty item is compared against, and the playCurrent tests
                // below keep the current-item work from running.
                boolean playCurrent = activity.playlist.isSameAs(activity.service.getPlaylist());
                AudioItem currentItem = null;
                if (playCurrent) {
                    currentItem = activity.service.getCurrentItem();
                } else {
                    currentItem = AudioItem.empty();
                }
                int size = activity.playlist.size();
                // Checking isCancelled on each step lets a cancel stop the walk early, but changes
                // already written to the cache service stay in place.
                for (int i = 0; i < size && !isCancelled(); i++) {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null) {
                        String path = item.getPath();
                        boolean isCurrent = item.isSameAs(currentItem);
                        if (activity.cacheService.contains(path)) {
                            CacheItem cacheItem = activity.cacheService.getItem(path);
                            if (cacheItem.isCached() && (!enabledWifi || !activity.cachedFileExists(path))) {
                                activity.cacheService.setCached(path, false);
                                updateList = true;
                            }
                            CacheState state = cacheItem.getState();
                            // Only queued downloads of cacheable, non-local items are cancelled,
                            // and a cancel does not set updateList.
                            if (removeQueued && state == CacheState.QUEUED) {
                                if (item.isCacheable() && !item.getSource().isLocal()) {
                                    activity.cacheService.cancelDownload(item.getPath(), false, false);
                                }
                            } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && 
                                    (!playCurrent || !isCurrent))
                            {
                                // For example, an entry still marked PLAYING after another track
                                // became current, or after the list stopped matching the service's
                                // playlist, is reset to STOPPED here.
                                activity.cacheService.setState(path, CacheState.STOPPED);
                                updateList = true;
                            }
                        }
                        // The current item gets STREAMING or PLAYING while the service plays and
                        // PAUSED while it is paused, and otherwise keeps its state. This runs
                        // whether or not contains(path) was true.
                        if (playCurrent && isCurrent) {
                            if (activity.service.isPlaying()) {
                                if (activity.service.isStreaming()) {
                                    activity.cacheService.setState(path, CacheState.STREAMING);
                                    updateList = true;
                                } else {
                                    activity.cacheService.setState(path, CacheState.PLAYING);
                                    updateList = true;
                                }
                            } else if (activity.service.isPaused()) {
                                activity.cacheService.setState(path, CacheState.PAUSED);
                                updateList = true;
                            }
                        }
                    }
                }
            } else {
                // Without a playback service only the cached-file check is made, and states are
                // left untouched.
                int size = activity.playlist.size();
                for (int i = 0; i < size && !isCancelled(); i++) {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null) {
                        String path = item.getPath();
                        if (activity.cacheService.contains(path)) {
                            CacheItem cacheItem = activity.cacheService.getItem(path);
                            if (cacheItem.isCached() && (!enabledWifi || !activity.cachedFileExists(path))) {
                                activity.cacheService.setCached(path, false);
                                updateList = true;
                            }
                        }
                    }
                }
            }
            return (Object) new Boolean(updateList);
        } else {
            return (Object) new Boolean(false);
        }
    }

    protected final void onCancelled() {
    }

    protected final void onPostExecute(Object obj) {
        Boolean updateList = (Boolean) obj;
        // The list is redrawn only when some entry changed, which avoids a needless rebind.
        if (!isCancelled() && updateList.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

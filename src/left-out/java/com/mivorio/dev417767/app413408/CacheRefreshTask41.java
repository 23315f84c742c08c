/*
 * Brings the cache service's per-URL records into line with the current settings and player state
 * on a background thread, then redraws the activity's list if any record changed. doInBackground
 * walks the activity's playlist and does three things: it clears cached flags that caching
 * settings or access$3300 no longer allow, starts queued downloads when auto-download is on, and
 * moves stale playing or streaming states to STOPPED. The constructor leaves the activity field
 * null, so it must be assigned before the task is executed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask41 extends AsyncTask {

    Audio52090 activity;

    CacheRefreshTask41() {
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        boolean changed = false;
        // With no playlist or no cache service, the task reports no change.
        if (activity.playlist != null && activity.cacheService != null) {

            boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
            boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();
            if (activity.playerService != null) {
                boolean ownPlaylist = activity.playlist.isSameAs(activity.playerService.getPlaylist());
                AudioItem currentItem;
                int count;
                // The player's current item only counts when the player holds this same playlist.
                // Otherwise an empty item is used, so no row matches as current.
                if (ownPlaylist) {
                    currentItem = activity.playerService.getCurrentItem();
                } else {
                    currentItem = AudioItem.empty();
                }
                count = activity.playlist.size();
                boolean listChanged = false;
                int index = 0;
                // isCancelled is checked on each pass, so a cancel stops the walk between items;
                // changes already made stay applied.
                while (index < count && !isCancelled()) {
                    AudioItem item = activity.playlist.get(index);
                    if (item != null) {
                        String url = item.getUrl();
                        boolean isCurrent = item.isSameTrack(currentItem);
                        if (activity.cacheService.contains(url)) {
                            CacheItem cacheItem = activity.cacheService.get(url);
                            // A cached record is cleared unless caching is enabled and access$3300
                            // accepts the URL. For example, with caching off, every cached record
                            // in the playlist is cleared.
                            if (cacheItem.isCached() && !(cachingEnabled && Audio52090.access$3300(activity, url))) {
                                activity.cacheService.setCached(url, false);
                                listChanged = true;
                            }
                            CacheState state = cacheItem.getState();
                            // Auto-download only starts queued items that are downloadable and not
                            // already local. A queued state therefore never reaches the STOPPED
                            // check below.
                            if (autoDownload && state == CacheState.QUEUED) {
                                if (item.isDownloadable() && !item.getLocation().isLocal()) {
                                    activity.cacheService.download(item.getUrl(), false, false);
                                }
                            } else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!ownPlaylist || !isCurrent)) {
                                // A PLAYING or STREAMING state left on a row that is not the
                                // player's current track is set back to STOPPED.
                                activity.cacheService.setState(url, CacheState.STOPPED);
                                listChanged = true;
                            }
                        }
                        // The current track's state is taken from the player even when its URL had
                        // no record above. A stopped player leaves the state unchanged.
                        if (ownPlaylist && isCurrent) {
                            if (activity.playerService.isPlaying()) {
                                if (activity.playerService.isStreaming()) {
                                    activity.cacheService.setState(url, CacheState.STREAMING);
                                } else {
                                    activity.cacheService.setState(url, CacheState.PLAYING);
                                }
                                listChanged = true;
                            } else if (activity.playerService.isPaused()) {
                                activity.cacheService.setState(url, CacheState.PAUSED);
                                listChanged = true;
                            }
                        }
                    }
                    index++;
                }
                changed = listChanged;
            } else {
                // Without a player service only the cached-flag check runs, and playback states
                // are not touched.
                int count = activity.playlist.size();
                boolean listChanged = false;
                int index = 0;
                while (index < count && !isCancelled()) {
                    AudioItem item = activity.playlist.get(index);
                    if (item != null) {
                        String url = item.getUrl();
                        if (activity.cacheService.contains(url) && activity.cacheService.get(url).isCached() && !(cachingEnabled && Audio52090.access$3300(activity, url))) {
                            activity.cacheService.setCached(url, false);
                            listChanged = true;
                        }
                    }
                    index++;
                }
                changed = listChanged;
            }
        }
        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean result = (Boolean) obj;
        if (isCancelled()) {
            return;
        }
        // The list is redrawn only for a true result, only while not cancelled, and only when an
        // adapter is attached.
        if (result.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

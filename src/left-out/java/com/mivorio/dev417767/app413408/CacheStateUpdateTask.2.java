/*
 * Runs on a worker thread to bring the cache service's flags and states for each playlist entry in
 * line with the player service and the caching preferences, then refreshes the list adapter if
 * anything changed. doInBackground reads the activity's playlist, audioCacheService and
 * audioService fields and returns a Boolean. onPostExecute gets that Boolean on the UI thread and
 * calls notifyDataSetChanged only when the task was not cancelled. The activity field must be
 * assigned before execute, because every step dereferences it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateUpdateTask extends AsyncTask {

    protected Object doInBackground(Object args[])
    {
        boolean didUpdate = false;
        // Without a playlist or a bound cache service there is nothing to compare, so the task
        // returns false and the adapter is left alone.
        if (activity.playlist != null && activity.audioCacheService != null) {
            boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
            boolean throttleCaching = PlaybackPrefs.isCacheThrottled();
            if (activity.audioService != null) {
                // itemIsPlaying is true only when the service holds this same playlist. Otherwise
                // currentItem is AudioItem.empty(), and match below compares each entry against
                // that.
                boolean itemIsPlaying = activity.playlist.isSameAs(activity.audioService.getPlaylist());
                AudioItem currentItem = itemIsPlaying ? activity.audioService.getCurrentItem() : AudioItem.empty();
                int c = activity.playlist.size();
                // isCancelled is checked before each entry, so a cancel stops the walk between
                // items. Entries already written stay written.
                for (int i = 0; i < c && !isCancelled(); i++) {
                    AudioItem anAudioItem = activity.playlist.get(i);
                    if (anAudioItem != null) {
                        String s = anAudioItem.getUrl();
                        boolean match = anAudioItem.matches(currentItem);
                        if (activity.audioCacheService.contains(s)) {
                            CacheItem cacheItem = activity.audioCacheService.get(s);
                            // For example, with caching disabled every cached entry loses its flag
                            // and didUpdate becomes true. With caching on, only entries for which
                            // isNetworkAvailable returns false lose it.
                            if (cacheItem.isCached() && (!cachingEnabled || !activity.isNetworkAvailable(s))) {
                                activity.audioCacheService.setCached(s, false);
                                didUpdate = true;
                            }
                            CacheState cacheState = cacheItem.getState();
                            // The state checks are skipped only when throttling is on and the
                            // entry is QUEUED. A PLAYING or STREAMING entry that is not the
                            // service's current item in this playlist becomes STOPPED.
                            if (!throttleCaching || cacheState != CacheState.QUEUED) {
                                if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {
                                    if (!itemIsPlaying || !match) {
                                        activity.audioCacheService.setState(s, CacheState.STOPPED);
                                        didUpdate = true;
                                    }
                                }
                            } else if (anAudioItem.isCacheable() && !anAudioItem.getCacheInfo().isComplete()) {
                                // didUpdate is not set here, so a requeue alone causes no adapter
                                // refresh.
                                activity.audioCacheService.setQueued(anAudioItem.getUrl(), false, false);
                            }
                        }
                        // This runs even when the cache service does not track the URL. A matching
                        // entry gets STREAMING or PLAYING while the service plays, or PAUSED when
                        // it is paused. Any other service state leaves it unchanged.
                        if (itemIsPlaying && match) {
                            if (activity.audioService.isPlaying()) {
                                if (activity.audioService.isStreaming()) {
                                    activity.audioCacheService.setState(s, CacheState.STREAMING);
                                    didUpdate = true;
                                } else {
                                    activity.audioCacheService.setState(s, CacheState.PLAYING);
                                    didUpdate = true;
                                }
                            } else if (activity.audioService.isPaused()) {
                                activity.audioCacheService.setState(s, CacheState.PAUSED);
                                didUpdate = true;
                            }
                        }
                    }
                } 
            }
            else {
                // With no player service, only the cached flag is checked, using the same caching
                // and availability test as above. States and the queue are not touched.
                int c = activity.playlist.size();
                for (int i = 0; i < c && !isCancelled(); i++) {
                    AudioItem anAudioItem = activity.playlist.get(i);
                    if (anAudioItem != null) {
                        String s = anAudioItem.getUrl();
                        if (activity.audioCacheService.contains(s) && activity.audioCacheService.get(s).isCached() &&
                                (!cachingEnabled || !activity.isNetworkAvailable(s))) {
                            activity.audioCacheService.setCached(s, false);
                            didUpdate = true;
                        }
                    }
                } 
            }
        }
        // true means at least one setCached or setState call was made during the pass.
        return new Boolean(didUpdate);
    }

    protected void onCancelled() {
    }

    protected void onPostExecute(Object obj) {
        Boolean didRefresh = (Boolean) obj;
        // A cancelled task never touches the adapter. The lookup runs here on the UI thread.
        if (!isCancelled() && didRefresh) {
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Assigned by whoever creates the task. It is read both on the worker thread and on the UI
     * thread.
     */
    Audio52161 activity;
}

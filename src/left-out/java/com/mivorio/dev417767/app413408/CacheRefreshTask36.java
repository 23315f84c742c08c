/*
 * Background task that walks the activity's playlist and brings each item's entry in the audio
 * cache service into line with the files and with the audio service. doInBackground clears cached
 * flags, requeues downloads and moves play states, and returns true when an entry changed.
 * onPostExecute then redraws the list. The activity field must be set before the task is executed,
 * because doInBackground reads it right away.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * The task reads and writes playlist and cache state through this activity while it runs off the
 * UI thread.
 */
final class CacheRefreshTask36 extends AsyncTask {
    Audio57228 activity;

    protected final void onCancelled() {
    }

    /**
     * Runs on the UI thread with the result of doInBackground, and redraws only when an entry
     * changed and the task was not cancelled; a missing adapter is skipped.
     */
    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean) obj;
        if (!isCancelled() && boolean1.booleanValue()) {
            BaseAdapter baseadapter = (BaseAdapter) activity.getListAdapter();
            if (baseadapter != null) {
                baseadapter.notifyDataSetChanged();
            }
        }
    }

    // Syncs the cache entries of the playlist with the files and the playback state; returns whether any entry changed.
    protected final Object doInBackground(Object aobj[]) {
        boolean bool = false;
        boolean bool1 = false;
        // Without a playlist or a bound cache service there is nothing to sync, so the result is
        // false.
        if (activity.playlist == null || activity.audioCacheService == null) {
            bool1 = false;
            if (activity.playlist != null) {
                AudioCacheService service = activity.audioCacheService;
                bool1 = false;
            }
        } else {
            // bool1 first holds the caching preference, which the keep-cached test below uses; at
            // the end it is replaced by the change flag.
            bool1 = PlaybackPrefs.isCachingEnabled();
            boolean bool2 = PlaybackPrefs.isAutoDownloadEnabled();
            int i;
            int j;
            boolean flag3;
            if (activity.audioService != null) {
                // The service's current item can only be in this list if the two playlists match;
                // otherwise flag2 stays false, and that alone keeps the current-item branches
                // below off.
                boolean flag2 = activity.playlist.matches(activity.audioService.getPlaylist());
                AudioItem audioitem;
                if (flag2) {
                    audioitem = activity.audioService.getCurrentItem();
                } else {
                    audioitem = AudioItem.empty();
                }
                j = activity.playlist.size();
                boolean bool6 = false;
                i = 0;
                // Cancellation is checked before each item, so a cancelled task stops partway and
                // returns only the changes made so far.
                while (i < j && !isCancelled()) {
                    AudioItem audioitem1 = activity.playlist.get(i);
                    if (audioitem1 != null) {
                        String s1 = audioitem1.getUrl();
                        boolean flag4 = audioitem1.isSameAs(audioitem);
                        if (activity.audioCacheService.contains(s1)) {
                            CacheItem cacheitem = activity.audioCacheService.get(s1);
                            // A cached entry keeps its flag only when caching is enabled and
                            // access$3300 accepts its URL. For example, with caching disabled
                            // every cached entry is cleared.
                            if (cacheitem.isCached() && !(bool1 && Audio57228.access$3300(activity, s1))) {
                                activity.audioCacheService.setCached(s1, false);
                                bool6 = true;
                            }
                            CacheState cachestate = cacheitem.getState();
                            // With auto download on, a queued entry that is cacheable and not
                            // local is requested again, and this does not count as a change.
                            // Otherwise an entry marked playing or streaming that is not the
                            // current item of this playlist is reset to stopped.
                            if (bool2 && cachestate == CacheState.QUEUED) {
                                if (audioitem1.isCacheable() && !audioitem1.getLocation().isLocal()) {
                                    activity.audioCacheService.queueDownload(audioitem1.getUrl(), false, false);
                                }
                            } else if ((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!flag2 || !flag4)) {
                                activity.audioCacheService.setState(s1, CacheState.STOPPED);
                                bool6 = true;
                            }
                        }
                        // The current item takes its state from the service: streaming or playing
                        // while playing, paused while paused, and unchanged otherwise. Each of
                        // these writes counts as a change even when the state was already the
                        // same.
                        if (flag2 && flag4) {
                            if (activity.audioService.isPlaying()) {
                                if (activity.audioService.isStreaming()) {
                                    activity.audioCacheService.setState(s1, CacheState.STREAMING);
                                    bool6 = true;
                                } else {
                                    activity.audioCacheService.setState(s1, CacheState.PLAYING);
                                    bool6 = true;
                                }
                            } else if (activity.audioService.isPaused()) {
                                activity.audioCacheService.setState(s1, CacheState.PAUSED);
                                bool6 = true;
                            }
                        }
                    }
                    i++;
                }
                flag3 = bool6;
            } else {
                j = activity.playlist.size();
                boolean bool7 = false;
                i = 0;
                // With no audio service bound, only the cached flags are checked, and play states
                // are left untouched.
                while (i < j && !isCancelled()) {
                    AudioItem audioitem2 = activity.playlist.get(i);
                    if (audioitem2 != null) {
                        String s2 = audioitem2.getUrl();
                        if (activity.audioCacheService.contains(s2) && activity.audioCacheService.get(s2).isCached() && !(bool1 && Audio57228.access$3300(activity, s2))) {
                            activity.audioCacheService.setCached(s2, false);
                            bool7 = true;
                        }
                    }
                    i++;
                }
                flag3 = bool7;
            }
            // From here the value means that some entry changed, not the caching preference.
            bool1 = flag3;
        }
        bool = bool1;
        return new Boolean(bool);
    }
}

/*
 * Runs one background pass over the activity's playlist that brings the cache service's entries in
 * line with storage and with what the audio service is playing. doInBackground returns a Boolean
 * that becomes true once any availability or status is written. onPostExecute reads that result on
 * the UI thread and refreshes the list. The activity field must be assigned before the task is
 * executed, since every step reads the playlist and both services through it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.Adapter;
import android.widget.BaseAdapter;

final class CacheSyncTask31 extends AsyncTask {
    /**
     * Assigned by the creator before execute; the task itself never reassigns it.
     */
    Audio52072 activity;

    protected final void onCancelled() {
    }

    protected final Object doInBackground(Object[] params) {
        boolean changed;
        // Without a playlist or a cache service there is nothing to reconcile, so the pass returns
        // false.
        if ((this.activity.playlist == null) || (this.activity.audioCacheService == null)) {
            if (this.activity.playlist != null) {
                AudioCacheService cacheHandle = this.activity.audioCacheService;
            }
            changed = false;
        } else {
            // Storage state is read once per pass and applied to every item, so a change during
            // the pass only shows up on the next run.
            boolean storageReadable = PodcastPreferences.isStorageReadable();
            boolean storageWritable = PodcastPreferences.isStorageWritable();
            if (this.activity.audioService != null) {
                // When the service holds another playlist, no item here counts as current. Every
                // status decision below also needs this flag, so the empty item never decides
                // anything.
                boolean sourceMatchesPlaylist = this.activity.playlist.isSamePlaylist(this.activity.audioService.getPlaylist());
                AudioItem current;
                if (sourceMatchesPlaylist) {
                    current = this.activity.audioService.getCurrentItem();
                } else {
                    current = AudioItem.empty();
                }
                changed = false;
                int i = 0;
                int count = this.activity.playlist.size();
                // The loop stops early once the task is cancelled; writes already made stay in the
                // cache service.
                while ((i < count) && (!isCancelled())) {
                    AudioItem item = this.activity.playlist.getItem(i);
                    // Null playlist entries are skipped and do not affect the result.
                    if (item != null) {
                        String uri = item.getUri();
                        boolean itemIsCurrent = AudioItem.isSameTrack(item, current);
                        if (this.activity.audioCacheService.isTracked(uri)) {
                            CacheItem cacheEntry = this.activity.audioCacheService.getItem(uri);
                            // Cached entries become unavailable unless storage is readable and the
                            // uri's file is in the cache.
                            if ((cacheEntry.isCached()) && (!storageReadable || !Audio52072.isCached(this.activity, uri))) {
                                this.activity.audioCacheService.setAvailable(uri, false);
                                changed = true;
                            }
                            CacheState cacheStatus = cacheEntry.getState();
                            // While storage is writable, a queued stream whose source is not remote
                            // is downloaded.
                            if ((storageWritable) && (cacheStatus == CacheState.QUEUED)) {
                                if ((item.isCacheable()) && (!item.getTrackType().isLiveStream())) {
                                    this.activity.audioCacheService.download(item.getUri(), false, false);
                                }
                            } else if (((cacheStatus == CacheState.PLAYING) || (cacheStatus == CacheState.STREAMING)) && ((!sourceMatchesPlaylist) || (!itemIsCurrent))) {
                                this.activity.audioCacheService.setStatus(uri, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The current item's status follows the service even when its uri was not
                        // tracked above. It becomes STREAMING or PLAYING while playing and PAUSED
                        // while paused. Otherwise it is left untouched.
                        if ((sourceMatchesPlaylist) && (itemIsCurrent)) {
                            if (this.activity.audioService.isPlaying()) {
                                if (this.activity.audioService.isStreaming()) {
                                    this.activity.audioCacheService.setStatus(uri, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    this.activity.audioCacheService.setStatus(uri, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else if (this.activity.audioService.isPaused()) {
                                this.activity.audioCacheService.setStatus(uri, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                    i += 1;
                }
            } else {
                // Without an audio service only the availability check runs, and statuses are not
                // touched.
                changed = false;
                int i = 0;
                int count = this.activity.playlist.size();
                while ((i < count) && (!isCancelled())) {
                    AudioItem item = this.activity.playlist.getItem(i);
                    if (item != null) {
                        String uri = item.getUri();
                        if (this.activity.audioCacheService.isTracked(uri)) {
                            CacheItem cacheEntry = this.activity.audioCacheService.getItem(uri);
                            if ((cacheEntry.isCached()) && (!storageReadable || !Audio52072.isCached(this.activity, uri))) {
                                this.activity.audioCacheService.setAvailable(uri, false);
                                changed = true;
                            }
                        }
                    }
                    i += 1;
                }
            }
        }
        return new Boolean(changed);
    }

    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean) result;
        // A cancelled task or a pass with no changes skips the refresh. The list adapter must be a
        // BaseAdapter for the cast to succeed.
        if ((!isCancelled()) && (changed.booleanValue())) {
            Adapter adapter = this.activity.getListAdapter();
            if (adapter != null) {
                BaseAdapter dataSetAdapter = (BaseAdapter) adapter;
                dataSetAdapter.notifyDataSetChanged();
            }
        }
    }
}

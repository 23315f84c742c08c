/*
 * Reconciles the cache service's per-track records with the activity's playlist on a background
 * thread, then refreshes the list adapter on the UI thread if any record changed. doInBackground
 * walks the playlist and unmarks cached entries when finished downloads aren't kept or their file
 * is missing. With a playback service bound, it also starts downloads for queued tracks and moves
 * playing or streaming marks onto the current track only. It reads and writes the activity's
 * shared playlist, cacheService and audioService fields.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask16 extends AsyncTask<Object, Void, Boolean> {
    /**
     * Must be assigned before execute, because doInBackground dereferences it at once with no null
     * check.
     */
    Audio52308 activity;

    protected Boolean doInBackground(Object... params) {
        // Set to true by every setCached or setState call; it decides whether onPostExecute
        // redraws the list.
        boolean updated = false;
        if(activity.playlist != null && activity.cacheService != null) {
            boolean cacheFinishedDownloads = PlaybackPrefs.cacheFinishedDownloads();
            boolean cacheEntirePlaylist = PlaybackPrefs.cacheEntirePlaylist();
            boolean matchingPlaylist = false;
            AudioItem currentItem = null;
            // currentItem stays null without a playback service; that case takes the second loop,
            // which never reads it.
            if(activity.audioService != null) {
                matchingPlaylist = activity.playlist.matches(activity.audioService.getPlaylist());
                if (matchingPlaylist) {
                    currentItem = activity.audioService.getCurrentItem();
                } else {
                    // With a different playlist an empty item stands in for the current one, and
                    // matchingPlaylist being false already keeps every track from being marked as
                    // playing below.
                    currentItem = AudioItem.empty();
                }
            }
            int numTracks = activity.playlist.size();
            if(activity.audioService != null) {
                // isCancelled is checked on each iteration, so a cancel stops the scan midway;
                // updates already made stay applied.
                for(int i = 0; i < numTracks && !this.isCancelled(); i++) {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null) {
                        String url = item.getUrl();
                        boolean currentTrack = item.isSameAs(currentItem);
                        if (activity.cacheService.contains(url)) {
                            CacheItem cacheItem = activity.cacheService.getItem(url);
                            if (cacheItem.isCached()) {
                                // Example: with cacheFinishedDownloads true, a cached entry stays
                                // cached only while isCachedFileAvailable finds its file; with it
                                // false, every cached entry is unmarked.
                                if (cacheFinishedDownloads) {
                                    if (!activity.isCachedFileAvailable(url)) {
                                        activity.cacheService.setCached(url, false);
                                        updated = true;
                                    }
                                } else {
                                    activity.cacheService.setCached(url, false);
                                    updated = true;
                                }
                            }
                            CacheState state = cacheItem.getState();
                            // Only QUEUED entries start a download, and only for downloadable
                            // items whose source is not local.
                            if (cacheEntirePlaylist && state == CacheState.QUEUED) {
                                if (item.isDownloadable()) {
                                    if (!item.getSource().isLocal()) {
                                        activity.cacheService.download(item.getUrl(), false, false);
                                    }
                                }
                            } else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
                                // a track that is no longer the one being played goes back to stopped
                                if (!matchingPlaylist || !currentTrack) {
                                    activity.cacheService.setState(url, CacheState.STOPPED);
                                    updated = true;
                                }
                            }
                        }
                        // This runs whether or not the cache already held an entry for the url.
                        // The current track gets STREAMING, PLAYING or PAUSED; a service that is
                        // neither playing nor paused sets nothing.
                        if (matchingPlaylist && currentTrack) {
                            if (activity.audioService.isPlaying()) {
                                if (activity.audioService.isStreaming()) {
                                    activity.cacheService.setState(url, CacheState.STREAMING);
                                    updated = true;
                                } else {
                                    activity.cacheService.setState(url, CacheState.PLAYING);
                                    updated = true;
                                }
                            } else if(activity.audioService.isPaused()) {
                                    activity.cacheService.setState(url, CacheState.PAUSED);
                                    updated = true;
                            }
                        }
                    }
                }
            } else {
                // Without a playback service only the cached-flag check runs; states and queued
                // downloads are left untouched.
                for(int i = 0; i < numTracks && !this.isCancelled(); i++) {
                    AudioItem item = activity.playlist.getItem(i);
                    if (item != null) {
                        String url = item.getUrl();
                        if (activity.cacheService.contains(url)) {
                            CacheItem cacheItem = activity.cacheService.getItem(url);
                            if (cacheItem.isCached()) {
                                if (cacheFinishedDownloads) {
                                    if (!activity.isCachedFileAvailable(url)) {
                                        activity.cacheService.setCached(url, false);
                                        updated = true;
                                    }
                                } else {
                                    activity.cacheService.setCached(url, false);
                                    updated = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return new Boolean(updated);
    }

    protected void onPostExecute(Boolean result) {
        // The adapter is redrawn only when doInBackground reported a change, and only if one is
        // set; the cast reaches notifyDataSetChanged.
        if(!this.isCancelled() && result) {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Left empty: changes already written to the cache service before cancellation are not undone.
     */
    protected void onCancelled() {

    }
}

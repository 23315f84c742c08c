/*
 * On an AsyncTask worker thread, walks each item of Audio52312's playlist that the cache service
 * knows, corrects stale cached flags and playback states, and returns whether anything was
 * written. onPostExecute then runs on the UI thread and refreshes the list adapter only when
 * something changed and the task was not cancelled. Without a bound audio service, only the cached
 * flags are checked.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// Brings the cache flags and play states of the playlist's items in line with the player.
final class RefreshCacheStatusTask extends AsyncTask {
    /**
     * The caller must set this before execute(); every step reads the playlist and services
     * through it.
     */
    Audio52312 activity;

    protected final Object doInBackground(Object... params) {
        boolean changed;
        // If the playlist or the cache service is missing, the expression below yields false, so
        // no list refresh follows.
        if (this.activity.playlist == null || this.activity.cacheService == null) {
            changed = this.activity.playlist != null && this.activity.cacheService != null;
        } else {
            String url;
            boolean playLocalEnabled = PlaybackPrefs.isPlayLocalEnabled();
            boolean enablePreCache = PlaybackPrefs.isPreCacheEnabled();
            changed = false;
            if (this.activity.audioService != null) {
                AudioItem nowPlaying;
                // An item counts as now playing only when the service is playing this very
                // playlist; otherwise items are compared against AudioItem.empty().
                boolean isThisPlaylist = this.activity.playlist.isSamePlaylist(this.activity.audioService.getPlaylist());
                if (isThisPlaylist) {
                    nowPlaying = this.activity.audioService.getCurrentItem();
                } else {
                    nowPlaying = AudioItem.empty();
                }
                int size = this.activity.playlist.size();
                int i = 0;
                // isCancelled() is checked for each item so that a cancel stops the walk early,
                // and onPostExecute ignores a cancelled result.
                while (i < size && !isCancelled()) {
                    AudioItem item = this.activity.playlist.get(i);
                    if (item != null) {
                        url = item.getUrl();
                        boolean isCurrent = item.isSameTrack(nowPlaying);
                        if (this.activity.cacheService.contains(url)) {
                            boolean needsPlayLocal;
                            CacheItem c = this.activity.cacheService.get(url);
                            // The cached flag is cleared when an entry is marked cached but
                            // play-local is off or its file is missing; with play-local on and the
                            // file present, the flag is kept.
                            if (!c.isCached() || (playLocalEnabled && this.activity.cacheFileExists(url))) {
                                needsPlayLocal = false;
                            } else {
                                needsPlayLocal = true;
                            }
                            if (needsPlayLocal) {
                                this.activity.cacheService.setCached(url, false);
                                changed = true;
                            }
                            CacheState cacheState = c.getState();
                            // With pre-cache on, a QUEUED entry whose item is cacheable and not
                            // from a local source is queued for download again. Any other entry in
                            // PLAYING or STREAMING is reset to STOPPED unless it is the current
                            // item of this playlist.
                            if (!enablePreCache || cacheState != CacheState.QUEUED) {
                                if ((cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) && (!isThisPlaylist || !isCurrent)) {
                                    this.activity.cacheService.setState(url, CacheState.STOPPED);
                                    changed = true;
                                }
                            } else if (item.isCacheable() && !item.getSource().isLocal()) {
                                this.activity.cacheService.queueDownload(item.getUrl(), false, false);
                            }
                        }
                        // The current item's state is then set from the service: PAUSED when
                        // paused, STREAMING or PLAYING while playing, and left as is when it is
                        // neither. This step runs even for items the cache service does not
                        // contain.
                        if (isThisPlaylist && isCurrent) {
                            if (!this.activity.audioService.isPlaying()) {
                                if (this.activity.audioService.isPaused()) {
                                    this.activity.cacheService.setState(url, CacheState.PAUSED);
                                    changed = true;
                                }
                            } else if (this.activity.audioService.isStreaming()) {
                                this.activity.cacheService.setState(url, CacheState.STREAMING);
                                changed = true;
                            } else {
                                this.activity.cacheService.setState(url, CacheState.PLAYING);
                                changed = true;
                            }
                        }
                    }
                    i++;
                }
            } else {
                // With no audio service, only the cached-flag rule above is applied and no states
                // are changed.
                int size2 = this.activity.playlist.size();
                int i2 = 0;
                while (i2 < size2 && !isCancelled()) {
                    AudioItem item2 = this.activity.playlist.get(i2);
                    if (item2 != null) {
                        url = item2.getUrl();
                        if (this.activity.cacheService.contains(url)) {
                            boolean needsPlayLocal2;
                            if (!this.activity.cacheService.get(url).isCached() || (playLocalEnabled && this.activity.cacheFileExists(url))) {
                                needsPlayLocal2 = false;
                            } else {
                                needsPlayLocal2 = true;
                            }
                            if (needsPlayLocal2) {
                                this.activity.cacheService.setCached(url, false);
                                changed = true;
                            }
                        }
                    }
                    i2++;
                }
            }
        }
        return new Boolean(changed);
    }

    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean) result;
        // changed is true once any flag or state has been written; re-queuing a download alone
        // does not count.
        if (!isCancelled() && changed.booleanValue()) {
            BaseAdapter adapter = (BaseAdapter) this.activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected final void onCancelled() {
    }
}

/*
 * Brings the cache service's per-item records in line with the Audio52309 playlist and its player,
 * off the UI thread. A pass resets availability for items whose file check fails and turns stale
 * playing or streaming marks into STOPPED. It starts downloads for queued items when auto-cache is
 * on and stamps the current item with the player's state. The changed flag returned by
 * doInBackground decides whether onPostExecute refreshes the list adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlaylistCacheTask extends AsyncTask {
    Audio52309 activity;

    PlaylistCacheTask(Audio52309 audio52309) {
        this.activity = audio52309;
    }

    @Override
    protected final Object doInBackground(Object... arg) {
        boolean modified;
        if (this.activity.playlist == null || this.activity.cacheService == null) {
            if (this.activity.playlist != null) {
                AudioCacheService audioCacheService = this.activity.cacheService;
            }
            modified = false;
        } else {
            boolean useCache = CacheSettings.isCacheEnabled();
            boolean autoCache = CacheSettings.isAutoCacheEnabled();
            if (this.activity.playerService != null) {
                // isSamePlaylist decides whether the player is on this playlist; if not,
                // currentItem is AudioItem.empty() and the player's state is written to no item.
                boolean isPlayerPlayList = this.activity.playlist.isSamePlaylist(this.activity.playerService.getPlaylist());
                AudioItem currentItem = isPlayerPlayList ? this.activity.playerService.getCurrentItem() : AudioItem.empty();
                modified = false;
                int length = this.activity.playlist.size();
                // The cancel check runs before every item, so a cancelled task stops mid-walk, and
                // AsyncTask then calls onCancelled rather than onPostExecute.
                for (int i = 0; i < length && !isCancelled(); i++) {
                    AudioItem audioItem = this.activity.playlist.getItem(i);
                    if (audioItem != null) {
                        String id = audioItem.getId();
                        boolean isCurrentItem = audioItem.isSameAs(currentItem);
                        if (this.activity.cacheService.isTracked(id)) {
                            CacheItem cacheItem = this.activity.cacheService.getItem(id);
                            if (cacheItem.isAvailable()) {
                                // Items marked as cached whose file is no longer there are reset.
                                boolean fileExists = useCache && Audio52309.access$3300(this.activity, id);
                                // When caching is off, useCache is false, so every item marked
                                // available is reset and the file check is never called.
                                if (!fileExists) {
                                    this.activity.cacheService.setAvailable(id, false);
                                    modified = true;
                                }
                            }
                            CacheState cacheState = cacheItem.getState();
                            // Example: auto-cache on and a QUEUED item leads to a download
                            // request; any other state, or auto-cache off, leads to the
                            // stale-playback test.
                            if (!autoCache || cacheState != CacheState.QUEUED) {
                                if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {
                                    boolean serviceNotActive;
                                    if (!isPlayerPlayList) {
                                        serviceNotActive = true;
                                    } else {
                                        serviceNotActive = false;
                                    }
                                    // A PLAYING or STREAMING mark counts as stale when the player
                                    // is on another playlist or this item is not current, and it
                                    // is reset to STOPPED.
                                    if (serviceNotActive || !isCurrentItem) {
                                        this.activity.cacheService.setStatus(id, CacheState.STOPPED);
                                        modified = true;
                                    }
                                }
                            } else if (audioItem.isLoadable() && !audioItem.getCacheInfo().isComplete()) {
                                this.activity.cacheService.download(audioItem.getId(), false, false);
                            }
                        }
                        // The current item receives the player's state whether or not the cache
                        // service tracks it; if the player is neither playing nor paused, nothing
                        // is written.
                        if (!isPlayerPlayList || !isCurrentItem) {
                            continue;
                        } else if (this.activity.playerService.isPlaying()) {
                            if (this.activity.playerService.isStreaming()) {
                                this.activity.cacheService.setStatus(id, CacheState.STREAMING);
                                modified = true;
                            } else {
                                this.activity.cacheService.setStatus(id, CacheState.PLAYING);
                                modified = true;
                            }
                        } else if (this.activity.playerService.isPaused()) {
                            this.activity.cacheService.setStatus(id, CacheState.PAUSED);
                            modified = true;
                        }
                    }
                }
            } else {
                // Without a player service nothing is current, so this loop only clears
                // availability marks that fail the same file check.
                modified = false;
                int length2 = this.activity.playlist.size();
                for (int i2 = 0; i2 < length2 && !isCancelled(); i2++) {
                    AudioItem audioItem2 = this.activity.playlist.getItem(i2);
                    if (audioItem2 != null) {
                        String id2 = audioItem2.getId();
                        if (this.activity.cacheService.isTracked(id2) && this.activity.cacheService.getItem(id2).isAvailable()) {
                            boolean fileExists2 = useCache && Audio52309.access$3300(this.activity, id2);
                            if (!fileExists2) {
                                this.activity.cacheService.setAvailable(id2, false);
                                modified = true;
                            }
                        }
                    }
                }
            }
        }
        return new Boolean(modified);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean modified = ((Boolean) result).booleanValue();
        // The adapter is refreshed only when a record changed, so a pass with no changes causes no
        // redraw.
        if (!isCancelled() && modified) {
            BaseAdapter baseAdapter = (BaseAdapter) this.activity.getListAdapter();
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
}

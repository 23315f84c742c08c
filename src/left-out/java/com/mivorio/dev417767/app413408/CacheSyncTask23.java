/*
 * Works off the UI thread through audio.playlist of Audio52292, reconciling each listed item's
 * cache entry in audio.cacheService. It clears cached flags unless caching is on and access$3300
 * keeps them, starts downloads for queued entries when downloads are allowed, and stops PLAYING or
 * STREAMING marks on items the service isn't playing. It marks the service's current item PLAYING,
 * STREAMING or PAUSED. Activity fields are read from the worker thread. onPostExecute refreshes
 * the list adapter only when something changed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

// Brings the cache entries of the playlist in line with the cached files and the service's playback state.
final class CacheSyncTask23 extends AsyncTask<Object, Object, Object> {
    /**
     * Must be set before execute(); nothing assigns it here and doInBackground uses it right away.
     */
    Audio52292 audio;
    
    protected void onCancelled() {
        
    }
    
    protected Object doInBackground(Object... params) {
    	boolean bUpdate = false;
        if (audio.playlist != null) {
            if (audio.cacheService != null) {
                // Off means every cached flag is cleared; on means a flag survives only when
                // access$3300 returns true for the id.
                boolean bIgnoreOnPlay = PlaybackPrefs.isCachingEnabled();
                // Only when this is true are QUEUED entries sent to download.
                boolean bRepeat = PlaybackPrefs.isDownloadAllowed();
                if (audio.service != null) {
                    // If the service plays another playlist, bPlay is false, plItem is
                    // AudioItem.empty() and no item receives a live state.
                    boolean bPlay = audio.playlist.isSameAs(audio.service.getPlaylist());
                    AudioItem plItem = bPlay ? audio.service.getCurrentItem() : AudioItem.empty();
                    int nCount = audio.playlist.size();
                    // The per-item isCancelled check lets cancel() end the loop; after
                    // cancellation AsyncTask calls onCancelled, not onPostExecute, so the result
                    // is ignored.
                    for (int i=0; i<nCount && !isCancelled(); ++i) {
                        AudioItem item = audio.playlist.getItem(i);
                        if (item != null) {
                            String id = item.getId();
                            boolean bPlayItem = item.isSameAs(plItem);
                            if (audio.cacheService.contains(id)) {
                                CacheItem cacheItem = audio.cacheService.getItem(id);
                                if (cacheItem.isCached()) {
                                    // Example: with caching on and access$3300 returning true,
                                    // bRemove is false and the flag stays; with caching off,
                                    // bRemove is always true.
                                    boolean bRemove = !bIgnoreOnPlay || !Audio52292.access$3300(audio, id);
                                    if (bRemove) {
                                        audio.cacheService.setCached(id, false);
                                        bUpdate = true;
                                    }
                                }
                                CacheState cacheState = cacheItem.getState();
                                // Downloads start only for cacheable, non-local items, and without
                                // setting bUpdate, so a download alone triggers no redraw.
                                if (bRepeat && cacheState == CacheState.QUEUED) {
                                    if (item.isCacheable()) {
                                        if (!item.getSource().isLocal()) {
                                            audio.cacheService.download(item.getId(), false, false);
                                        }
                                    }
                                } else if ((cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING)
                                        && (!bPlay || !bPlayItem)) {
                                    // Stops an entry still marked PLAYING or STREAMING when the
                                    // service is on another playlist or another item.
                                    audio.cacheService.setState(id, CacheState.STOPPED);
                                    bUpdate = true;
                                }
                            }
                            // Outside the contains check, so the current item is given a state
                            // even without an existing cache entry.
                            if (bPlay) {
                                if (bPlayItem) {
                                    // Neither playing nor paused leaves the state as it was.
                                    if (audio.service.isPlaying()) {
                                        boolean bIsRemote = audio.service.isStreaming();
                                        if (bIsRemote) {
                                            audio.cacheService.setState(id, CacheState.STREAMING);
                                            bUpdate = true;
                                        } else {
                                            audio.cacheService.setState(id, CacheState.PLAYING);
                                            bUpdate = true;
                                        }
                                    } else if (audio.service.isPaused()) {
                                        audio.cacheService.setState(id, CacheState.PAUSED);
                                        bUpdate = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no playback service bound, only the cached flags are reconciled.
                    int nCount = audio.playlist.size();
                    for (int i=0; i<nCount && !isCancelled(); ++i) {
                        AudioItem item = audio.playlist.getItem(i);
                        if (item != null) {
                            String id = item.getId();
                            if (audio.cacheService.contains(id)) {
                                CacheItem cacheItem = audio.cacheService.getItem(id);
                                if (cacheItem.isCached()) {
                                    boolean bRemove = !bIgnoreOnPlay || !Audio52292.access$3300(audio, id);
                                    if (bRemove) {
                                        audio.cacheService.setCached(id, false);
                                        bUpdate = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return new Boolean(bUpdate);
    }
    
    protected void onPostExecute(Object result) {
        Boolean bUpdate = (Boolean) result;
        // A single change, such as one cleared flag, is enough to trigger the redraw.
        if (!isCancelled() && bUpdate) {
            // The cast requires the list adapter to be a BaseAdapter.
            ListAdapter listAdapter = audio.getListAdapter();
            if (listAdapter != null) {
                ((BaseAdapter) listAdapter).notifyDataSetChanged();
            }
        }
    }
}

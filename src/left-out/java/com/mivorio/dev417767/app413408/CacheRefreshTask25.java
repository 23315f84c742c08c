/*
 * Brings the cache records of the owning list's playlist in line with the current state, on a
 * background thread. Once the list work is done, it refreshes the list on the UI thread if
 * anything changed. doInBackground clears the cached flag on entries and starts queued downloads.
 * When a player service is attached, it also moves play states to match that service. It returns a
 * Boolean that onPostExecute reads. The owner field must be assigned before execute, because the
 * constructor leaves it null.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask25 extends AsyncTask {
    Audio52331 owner;

    CacheRefreshTask25() {
        super();
    }

    // Brings cache entries in line with the playlist and the player; the result tells whether any entry changed.
    @Override
    protected Object doInBackground(Object aobj[]) {
        boolean changed;
        // With no playlist or no cache service, nothing is touched and the result is false.
        if(owner.playlist != null && owner.cacheService != null) {
            boolean storageAvailable = PlaybackPrefs.isStorageAvailable();
            boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();
            if(owner.audioService != null) {
                // The player's current item is used only when the player holds this same playlist.
                // Otherwise an empty item stands in, so no entry counts as current.
                boolean samePlaylist = owner.playlist.isSamePlaylist(owner.audioService.getPlaylist());
                AudioItem currentItem;
                if(samePlaylist)
                    currentItem = owner.audioService.getCurrentItem();
                else
                    currentItem = AudioItem.empty();
                int count = owner.playlist.size();
                changed = false;
                // isCancelled is checked before each item, so a cancel stops the work between
                // items and keeps the changes made so far.
                for(int j = 0; j < count && !isCancelled(); j++) {
                    AudioItem audioitem = owner.playlist.getItem(j);
                    if(audioitem != null) {
                        String s = audioitem.getKey();
                        boolean isCurrent = audioitem.isSameItem(currentItem);
                        if(owner.cacheService.isTracked(s)) {
                            CacheItem cacheitem = owner.cacheService.getItem(s);
                            // A cached flag is cleared when storage is unavailable, or when
                            // access$3300 returns false for the key.
                            if(cacheitem.isCached() && (!storageAvailable || !Audio52331.access$3300(owner, s))) {
                                owner.cacheService.setCached(s, false);
                                changed = true;
                            }
                            CacheState cachestate = cacheitem.getStatus();
                            // Queued entries start a download only when auto-download is on, the
                            // item is downloadable and its source is not local.
                            if(autoDownload && cachestate == CacheState.QUEUED) {
                                if(audioitem.isDownloadable() && !audioitem.getSource().isLocal())
                                    owner.cacheService.download(audioitem.getKey(), false, false);
                            } else
                            if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!samePlaylist || !isCurrent)) {
                                // A PLAYING or STREAMING state left on an entry that is not the
                                // player's current item is reset to STOPPED.
                                owner.cacheService.setStatus(s, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The current item's state is then set from the player: a streaming player
                        // gives STREAMING, other playback gives PLAYING, and a paused player gives
                        // PAUSED. A stopped player leaves the state as it is. This block runs even
                        // for keys the cache service does not track.
                        if(samePlaylist && isCurrent) {
                            if(owner.audioService.isPlaying()) {
                                if(owner.audioService.isStreaming()) {
                                    owner.cacheService.setStatus(s, CacheState.STREAMING);
                                    changed = true;
                                } else {
                                    owner.cacheService.setStatus(s, CacheState.PLAYING);
                                    changed = true;
                                }
                            } else
                            if(owner.audioService.isPaused()) {
                                owner.cacheService.setStatus(s, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            } else {
                // Without a player service, only the cached-flag check runs and play states are
                // left alone.
                int count = owner.playlist.size();
                changed = false;
                for(int l = 0; l < count && !isCancelled(); l++) {
                    AudioItem audioitem2 = owner.playlist.getItem(l);
                    if(audioitem2 != null) {
                        String s1 = audioitem2.getKey();
                        if(owner.cacheService.isTracked(s1) && owner.cacheService.getItem(s1).isCached() && (!storageAvailable || !Audio52331.access$3300(owner, s1))) {
                            owner.cacheService.setCached(s1, false);
                            changed = true;
                        }
                    }
                }
            }
        } else {
            changed = false;
        }
        return new Boolean(changed);
    }

    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean)obj;
        // The adapter is refreshed only when the task was not cancelled and at least one entry
        // changed.
        if(!isCancelled() && boolean1.booleanValue()) {
            BaseAdapter baseadapter = (BaseAdapter)owner.getListAdapter();
            if(baseadapter != null)
                baseadapter.notifyDataSetChanged();
        }
    }
}

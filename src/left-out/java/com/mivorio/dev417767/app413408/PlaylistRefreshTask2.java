/*
 * Works in the background to match each cache record of an Audio52320's playlist items against
 * storage, network and playback state. It returns whether any record changed, and the list adapter
 * is told to redraw on the main thread only in that case.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlaylistRefreshTask2 extends AsyncTask {

    /**
     * This must be set before execute(). The background thread reads it, and onPostExecute reads
     * it again.
     */
    Audio52320 player;

    // Brings the cache state of every playlist item in line with the player and the stored files.
    @Override
    protected final Object doInBackground(Object aobj[]) {
        // Without a playlist or a cache service nothing is checked and false is returned, so no
        // redraw follows.
        if (player.playlist == null || player.cacheService == null) {
            if (player.playlist != null) {
                AudioCacheService service = player.cacheService;
            }
            return new Boolean(false);
        }
        // Both device checks are read once, up front, and used for every item.
        boolean flag = DeviceState.isStorageAvailable();
        boolean flag1 = DeviceState.isNetworkAvailable();
        AudioItem audioitem;
        boolean i;
        if (player.audioService != null) {
            // The service's current item is used only when the service holds this same playlist;
            // otherwise each item is compared with AudioItem.empty().
            boolean flag3 = player.playlist.isSame(player.audioService.getPlaylist());
            if (flag3)
                audioitem = player.audioService.getCurrentItem();
            else
                audioitem = AudioItem.empty();
            i = false;
            int k = player.playlist.size();
            // The loop stops early once the task is cancelled; changes already made stay.
            for (int j = 0; j < k && !isCancelled(); j++) {
                AudioItem audioitem1 = player.playlist.get(j);
                if (audioitem1 != null) {
                    String s2 = audioitem1.getId();
                    boolean flag5 = audioitem1.isSame(audioitem);
                    if (player.cacheService.contains(s2)) {
                        CacheItem cacheitem = player.cacheService.getItem(s2);
                        // A cached flag is cleared when storage is unavailable or when access$3300
                        // returns false for the id.
                        if (cacheitem.isCached() && (!flag || !Audio52320.access$3300(player, s2))) {
                            player.cacheService.setCached(s2, false);
                            i = true;
                        }
                        CacheState cachestate = cacheitem.getState();
                        // A QUEUED item starts caching only when the network is up and the item is
                        // cacheable and not local; starting it does not count as a change.
                        if (flag1 && cachestate == CacheState.QUEUED) {
                            if (audioitem1.isCacheable() && !audioitem1.getLocation().isLocal()) {
                                player.cacheService.startCaching(audioitem1.getId(), false, false);
                            }
                        } else if (cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) {
                            if (!flag3 || !flag5) {
                                player.cacheService.setState(s2, CacheState.STOPPED);
                                i = true;
                            }
                        }
                    }
                    // For the current item the state then follows the service: STREAMING or
                    // PLAYING while it plays, PAUSED when paused, otherwise unchanged. This runs
                    // even when the cache service had no record for the id.
                    if (flag3 && flag5)
                        if (player.audioService.isPlaying()) {
                            if (player.audioService.isStreaming()) {
                                player.cacheService.setState(s2, CacheState.STREAMING);
                                i = true;
                            } else {
                                player.cacheService.setState(s2, CacheState.PLAYING);
                                i = true;
                            }
                        } else if (player.audioService.isPaused()) {
                            player.cacheService.setState(s2, CacheState.PAUSED);
                            i = true;
                        }
                }
            }

        } else {
            // With no audio service, only cached flags are checked and play states are left
            // untouched.
            i = false;
            int l = player.playlist.size();
            for (int i1 = 0; i1 < l && !isCancelled(); i1++) {
                AudioItem audioitem2 = player.playlist.get(i1);
                if (audioitem2 != null) {
                    String s = audioitem2.getId();
                    if (player.cacheService.contains(s) && player.cacheService.getItem(s).isCached() && (!flag || !Audio52320.access$3300(player, s))) {
                        player.cacheService.setCached(s, false);
                        i = true;
                    }
                }
            }

        }
        // True when at least one record was changed above.
        Boolean boolean1 = new Boolean(i);
        return boolean1;
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean)obj;
        // A cancelled run, or a run without changes, skips the redraw.
        if (!isCancelled() && ((Boolean) boolean1).booleanValue()) {
            // The adapter is cast to BaseAdapter for notifyDataSetChanged; a null adapter is
            // skipped.
            BaseAdapter baseadapter = (BaseAdapter)player.getListAdapter();
            if (baseadapter != null) {
                baseadapter.notifyDataSetChanged();
            }
        }
    }

}

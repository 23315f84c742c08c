/*
 * Reconciles the cache service's entries for the activity's playlist with the playback service and
 * preferences off the UI thread. doInBackground updates availability, queued downloads and play
 * states item by item, and returns whether it wrote anything. onPostExecute then asks the adapter
 * to redraw only in that case.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class Audio52295RefreshTask extends AsyncTask {
    /**
     * Must be assigned before execute, since no constructor sets it and doInBackground
     * dereferences it directly.
     */
    Audio52295 audio;

    protected Object doInBackground(Object... params) {
        // Only setAvailable and setStatus calls set this; queued download requests do not.
        Boolean result = false;
        // A missing playlist or cache service makes the task a no-op that returns false.
        if(audio.playlist != null && audio.cacheService != null) {
            boolean keepCacheOnPause = PlaybackPrefs.isCacheEnabled();
            boolean cacheQueuedItems = PlaybackPrefs.isPreCacheEnabled();

            if(audio.service != null) {
                boolean inPlaylist = audio.playlist.isSameAs(audio.service.getPlaylist());
                // If the service is on another playlist, AudioItem.empty() replaces its current
                // track in the comparisons below.
                AudioItem currentItem = inPlaylist ? audio.service.getCurrentItem() : AudioItem.empty();
                int numItems = audio.playlist.size();

                for(int i = 0; i < numItems; i++) {
                    // Cancellation is checked before each item, and earlier writes are not undone.
                    if(isCancelled()) break;

                    AudioItem item = audio.playlist.getItem(i);
                    if(item != null) {
                        String itemHash = item.getId();
                        boolean matchesService = item.isSameItem(currentItem);

                        if(audio.cacheService.isTracked(itemHash)) {
                            CacheItem cacheItem = audio.cacheService.getItem(itemHash);
                            // Availability is kept only when the cache preference is on and
                            // hasCachedFile finds the item; in every other case an available
                            // tracked item is cleared.
                            if(cacheItem.isAvailable() && !(keepCacheOnPause && audio.hasCachedFile(itemHash))) {
                                audio.cacheService.setAvailable(itemHash, false);
                                result = true;
                            }

                            CacheState state = cacheItem.getState();
                            // Queued items are only downloaded with pre-caching on and a
                            // downloadable, non-local source.
                            if (cacheQueuedItems && state == CacheState.QUEUED) {
                                if(item.isDownloadable() && !item.getSource().isLocal()) {
                                    audio.cacheService.download(item.getId(), false, false);
                                }
                            } else if((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!inPlaylist || !matchesService)) {
                                audio.cacheService.setStatus(itemHash, CacheState.STOPPED);
                                result = true;
                            }
                        }

                        // Also applies to untracked items, so the service's current track always
                        // gets STREAMING, PLAYING or PAUSED when one applies.
                        if (inPlaylist && matchesService) {
                            if(audio.service.isPlaying()) {
                                if (audio.service.isStreaming()) {
                                    audio.cacheService.setStatus(itemHash, CacheState.STREAMING);
                                    result = true;
                                } else {
                                    audio.cacheService.setStatus(itemHash, CacheState.PLAYING);
                                    result = true;
                                }
                            } else if(audio.service.isPaused()) {
                                audio.cacheService.setStatus(itemHash, CacheState.PAUSED);
                                result = true;
                            }
                        }
                    }
                }
            } else {
                // Without a bound service, only the availability pass runs.
                int numItems = audio.playlist.size();
                for(int i = 0; i < numItems; i++) {
                    if(isCancelled()) break;
                    AudioItem item = audio.playlist.getItem(i);
                    if(item == null) continue;
                    String itemHash = item.getId();

                    if(!audio.cacheService.isTracked(itemHash)) continue;

                    CacheItem cacheItem = audio.cacheService.getItem(itemHash);
                    if(cacheItem.isAvailable() && !(keepCacheOnPause && audio.hasCachedFile(itemHash))) {
                        audio.cacheService.setAvailable(itemHash, false);
                        result = true;
                    }
                }
            }
        }
        return new Boolean(result);
    }

    protected void onPostExecute(Object response) {
        Boolean result = ((Boolean) response);
        // Skips the redraw when cancelled or when no flag changed.
        if(!isCancelled() && result) {
            BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    protected void onCancelled() {
    }
}

/*
 * Brings cache entries in line with the activity's playlist and playback state on a background
 * thread, then tells the list adapter to refresh on the UI thread if any entry changed. With an
 * audio service it clears cached flags that are no longer wanted and starts queued downloads when
 * in-order downloading is on. It also stops stale PLAYING or STREAMING entries and marks the
 * current item as STREAMING, PLAYING or PAUSED. Without a service it only clears cached flags. The
 * activity field must be set before execute, as doInBackground dereferences it at once.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask11 extends AsyncTask {
    Audio52166 activity;

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] params) {
        boolean fileCacheChanged = false;

        if (activity.playlist != null && activity.cacheService != null) {
            boolean cacheAudio = PlaybackPrefs.isCacheAudioEnabled();
            boolean downloadInOrder = PlaybackPrefs.isDownloadInOrderEnabled();

            if (activity.audioService != null) {
                // The service's current item only counts when the service is playing this same
                // playlist; otherwise AudioItem.empty() is compared against each entry instead.
                boolean audioInControl = activity.playlist.isSameAs(activity.audioService.getPlaylist());
                AudioItem currentItem = audioInControl ? activity.audioService.getCurrentItem() : AudioItem.empty();

                int count = activity.playlist.size();

                // isCancelled is checked before each item, so a cancel stops the scan between
                // entries and keeps any changes already made.
                for (int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem item = activity.playlist.get(i);

                    if (item != null) {
                        String key = item.getKey();
                        boolean matchesCurrentItem = item.matches(currentItem);

                        if (activity.cacheService.contains(key)) {
                            CacheItem cacheItem = activity.cacheService.get(key);

                            // With cacheAudio false, the first test alone decides and every cached
                            // entry is reset to not cached; with it true, access$3300 decides.
                            if (cacheItem.isCached() && (!cacheAudio || !Audio52166.access$3300(activity, key))) {
                                activity.cacheService.setCached(key, false);
                                fileCacheChanged = true;
                            }

                            CacheState cacheState = cacheItem.getState();

                            // A QUEUED entry starts a download only when in-order downloading is
                            // on and the item is cacheable and not local; with in-order off a
                            // QUEUED entry is left alone, because the else branch handles only
                            // PLAYING and STREAMING. A download does not set fileCacheChanged.
                            if (downloadInOrder && cacheState == CacheState.QUEUED) {
                                if (item.isCacheable() && !(item.getSource().isLocal())) {
                                    activity.cacheService.download(item.getKey(), false, false);
                                }
                            } else if ((cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) && (!audioInControl || !matchesCurrentItem)) {
                                activity.cacheService.setState(key, CacheState.STOPPED);
                                fileCacheChanged = true;
                            }
                        }

                        // This runs even when the key is not yet in the cache; if the service is
                        // neither playing nor paused, the entry keeps whatever state the steps
                        // above left.
                        if (audioInControl && matchesCurrentItem) {
                            if (activity.audioService.isPlaying()) {
                                if (activity.audioService.isStreaming()) {
                                    activity.cacheService.setState(key, CacheState.STREAMING);
                                    fileCacheChanged = true;
                                } else {
                                    activity.cacheService.setState(key, CacheState.PLAYING);
                                    fileCacheChanged = true;
                                }
                            } else if (activity.audioService.isPaused()) {
                                activity.cacheService.setState(key, CacheState.PAUSED);
                                fileCacheChanged = true;
                            }
                        }
                    }
                }
            } else {
                int count = activity.playlist.size();
                
                for (int i = 0; i < count && !isCancelled(); i ++) {
                    AudioItem item = activity.playlist.get(i);

                    if (item != null) {
                        String key = item.getKey();

                        if (activity.cacheService.contains(key)) {
                            CacheItem cacheItem = activity.cacheService.get(key);
                            // This is the same rule as in the branch with a service, written as
                            // !(a && b), which equals !a || !b.
                            if (cacheItem.isCached() && !(cacheAudio && Audio52166.access$3300(activity, key))) {
                                activity.cacheService.setCached(key, false);
                                fileCacheChanged = true;
                            }
                        }
                    }
                }
            }
        }
        return new Boolean(fileCacheChanged);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The result is the Boolean made in doInBackground; the adapter refresh runs here because
        // onPostExecute is on the UI thread, and nothing is redrawn if no entry changed.
        boolean fileCacheChanged = ((Boolean) result).booleanValue();

        if (!isCancelled() && fileCacheChanged) {
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

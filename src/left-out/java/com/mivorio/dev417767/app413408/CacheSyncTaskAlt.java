/*
 * Background pass over the activity's playlist that marks completed cache entries unavailable and,
 * when an audio service is bound, also corrects play states from it. Queued remote tracks may
 * start a prefetch when the preference allows. Whether anything changed is returned as a Boolean.
 * onPostExecute uses it to refresh the list adapter on the UI thread, but only when the task was
 * not cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// One-shot background sync pass that reconciles the cache service against the
// current playlist and (when running) the audio service.
final class CacheSyncTaskAlt extends AsyncTask<Object, Void, Object> {

    /**
     * Must be assigned before execute; a null value fails on the first dereference in
     * doInBackground.
     */
    Audio52129 activity;

    CacheSyncTaskAlt() {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // A missing playlist or cache service ends the pass with false, so no refresh follows.
        if (activity.playlist == null || activity.cacheService == null) {
            return Boolean.valueOf(false);
        }

        boolean changed = false;
        // The preferences are sampled once, keeping the decision the same for every item in this
        // pass.
        boolean keepCache = PlaybackPrefs.isKeepCache();
        boolean wifiPrefetch = PlaybackPrefs.isPrefetch();

        if (activity.audioService == null) {
            int count = activity.playlist.size();
            for (int i = 0; i < count; i++) {
                // A cancel stops the loop at the next item. Its partial result is then ignored in
                // onPostExecute.
                if (isCancelled()) {
                    break;
                }
                AudioItem item = activity.playlist.getItem(i);
                if (item == null) {
                    continue;
                }

                String key = item.getKey();
                if (activity.cacheService.isTracked(key)) {
                    CacheItem cacheItem = activity.cacheService.getItem(key);
                    if (cacheItem.isComplete()) {
                        // Keep-cache spares a completed entry only while its track is active;
                        // otherwise the entry is set unavailable and the pass counts as changed.
                        if (keepCache && Audio52129.isTrackActive(activity, key)) {
                            continue;
                        }
                        activity.cacheService.setAvailable(key, false);
                        changed = true;
                    }
                }
            }
        } else {
            Playlist servicePlaylist = activity.audioService.getPlaylist();
            // If the service is playing another playlist, AudioItem.none() replaces its current
            // item in the isSameAs comparison below.
            boolean samePlaylist = activity.playlist.isCurrent(servicePlaylist);
            AudioItem currentItem = samePlaylist ? activity.audioService.getCurrentItem() : AudioItem.none();

            int count = activity.playlist.size();
            for (int i = 0; i < count; i++) {
                if (isCancelled()) {
                    break;
                }
                AudioItem item = activity.playlist.getItem(i);
                if (item == null) {
                    continue;
                }

                String key = item.getKey();
                boolean isCurrent = item.isSameAs(currentItem);

                if (activity.cacheService.isTracked(key)) {
                    CacheItem cacheItem = activity.cacheService.getItem(key);

                    // Complete items are marked unavailable unless keepCache is set and
                    // the track is active
                    if (cacheItem.isComplete() && !(keepCache && Audio52129.isTrackActive(activity, key))) {
                        activity.cacheService.setAvailable(key, false);
                        changed = true;
                    }

                    CacheState state = cacheItem.getState();
                    // Prefetch needs the preference on, a queued state, a remote item and a source
                    // that is not ready. Any other queued item is left as it is.
                    if (wifiPrefetch && state == CacheState.QUEUED) {
                        if (item.isRemote() && !item.getSource().isReady()) {
                            activity.cacheService.download(item.getKey(), false, false); // start prefetch
                        }
                    } else if (state == CacheState.PLAYING || state == CacheState.STREAMING) {
                        if (!samePlaylist || !isCurrent) {
                            // view state is "PLAYING" or "STREAMING", but the audio
                            // service isn't actually playing it at the moment
                            activity.cacheService.setStatus(key, CacheState.STOPPED);
                            changed = true;
                        }
                    }
                }

                // If the audio service is playing / paused on this item, update the state
                // on the cache.
                if (samePlaylist && isCurrent) {
                    // Applied last for each item, so it overrides any STOPPED set just above. A
                    // service that is neither playing nor paused changes nothing here.
                    if (activity.audioService.isPlaying()) {
                        if (activity.audioService.isStreaming()) {
                            activity.cacheService.setStatus(key, CacheState.STREAMING);
                            changed = true;
                        } else {
                            activity.cacheService.setStatus(key, CacheState.PLAYING);
                            changed = true;
                        }
                    } else if (activity.audioService.isPaused()) {
                        activity.cacheService.setStatus(key, CacheState.PAUSED);
                        changed = true;
                    }
                }
            }
        }

        return Boolean.valueOf(changed);
    }

    @Override
    protected final void onCancelled() {
        // no-op
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean) result;
        // The refresh is skipped after a cancel or when the pass reported no change.
        if (!isCancelled() && changed.booleanValue()) {
            // Assumes the list adapter is a BaseAdapter, so the rows can redraw with the new cache
            // states.
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

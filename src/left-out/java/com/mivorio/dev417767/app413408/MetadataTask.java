/*
 * Background pass over the activity's playlist that reconciles each tracked cache entry with
 * playback and file state, and reports whether anything changed. doInBackground reads the
 * activity's playlist, cache service and audio service and writes availability and status back
 * through the cache service. onPostExecute then runs on the UI thread and refreshes the list
 * adapter only when the result is true and the task was not cancelled. Without an audio service,
 * only the availability check runs. Nothing here assigns the activity field, so it has to be set
 * before the task executes.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class MetadataTask extends AsyncTask {
    /**
     * Owning activity; read on the worker thread in doInBackground and on the UI thread in
     * onPostExecute.
     */
    Audio57234  activity;
    
    @Override
    protected final void onCancelled() {
    }
    
    @Override
    protected final Object doInBackground(final Object[] objects) {
        // Set to true by any availability or status change below and never reset within a run;
        // starting a download does not set it.
        boolean playlistChanged = false;
        
        if(activity.playlist != null && activity.cacheService != null) {
            // Both preferences are read once per run, so a change made during the loop applies on
            // the next run.
            boolean keepLocal = PlaybackPrefs.isKeepLocalEnabled();
            boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();

            if(activity.audioService != null) {
                boolean isCurrentList = activity.playlist.isSameAs(activity.audioService.getPlaylist());
                // When the activity shows a different list, AudioItem.empty() stands in for the
                // current item; every later use of isCurrentItem is paired with isCurrentList, so
                // it cannot trigger the current-item branches.
                AudioItem currentItem = isCurrentList ? activity.audioService.getCurrentItem() : AudioItem.empty();

                // The count is read once and the loop stops as soon as the task is cancelled.
                for(int j = 0, n = activity.playlist.getCount(); j < n && !isCancelled(); j++) {
                    AudioItem item = activity.playlist.getItem(j);
                    // Null playlist entries are skipped, not treated as errors.
                    if(item == null) {
                        continue;
                    }

                    String key = item.getKey();
                    boolean isCurrentItem = item.isSameItem(currentItem);

                    // Mark cached items unavailable unless the local copy is kept
                    if(activity.cacheService.isTracked(key)) {
                        CacheItem cacheable = activity.cacheService.getItem(key);
                        if(cacheable.isAvailable()) {
                            // The condition reduces to not (keepLocal and the key check); with
                            // keepLocal off an available entry is always marked unavailable, and
                            // with it on the entry stays available only when the check returns
                            // true.
                            if(!keepLocal || !(keepLocal && Audio57234.access$3300(activity, key))) {
                                activity.cacheService.setAvailable(key, false);
                                playlistChanged = true;
                            }
                        }

                        // Start queued downloads, or reset a stale playing state
                        CacheState status = cacheable.getState();
                        // A download starts only when auto-download is on, the entry is QUEUED,
                        // and the item is downloadable and not from a local source.
                        if(autoDownload && status == CacheState.QUEUED) {
                            if (item.isDownloadable() && !item.getSource().isLocal()) {
                                activity.cacheService.download(item.getKey(), false, false);
                            }
                        }
                        else if((status == CacheState.PLAYING || status == CacheState.STREAMING)
                                && !(isCurrentList && isCurrentItem)) {
                            activity.cacheService.setStatus(key, CacheState.STOPPED);
                            playlistChanged = true;
                        }
                    }
                    
                    // Update status of current item
                    if(isCurrentList && isCurrentItem) {
                        if(activity.audioService.isPlaying()) {
                            if(activity.audioService.isStreaming()) {
                                activity.cacheService.setStatus(key, CacheState.STREAMING);
                                playlistChanged = true;
                            }
                            else {
                                activity.cacheService.setStatus(key, CacheState.PLAYING);
                                playlistChanged = true;
                            }
                        }
                        else if(activity.audioService.isPaused()){
                            activity.cacheService.setStatus(key, CacheState.PAUSED);
                            playlistChanged = true;
                        }
                    }
                }                
            }
            else {
                // We don't have a service, so make sure any existing files still exist
                for(int j = 0, n = activity.playlist.getCount(); j < n && !isCancelled(); j++) {
                    AudioItem item = activity.playlist.getItem(j);
                    if(item == null) {
                        continue;
                    }
                    
                    String key = item.getKey();                
                    if(activity.cacheService.isTracked(key)) {
                        CacheItem cacheable = activity.cacheService.getItem(key);
                        if(cacheable.isAvailable()) {
                            if(!keepLocal || !(keepLocal && Audio57234.access$3300(activity, key))) {
                                activity.cacheService.setAvailable(key, false);
                                playlistChanged = true;
                            }
                        }
                    }
                }
            }
        }
        
        // Boxed so the untyped AsyncTask can hand the result to onPostExecute as an Object.
        return new Boolean(playlistChanged);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean playlistChanged = (Boolean) result;
        
        // The comparison unboxes the result, and a cancelled task never touches the adapter.
        if(!isCancelled() && playlistChanged == true) {
            // The adapter must be a BaseAdapter, or this cast throws.
            final BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

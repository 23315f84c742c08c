/*
 * Brings the cache service's per-track state in line with the Audio52145 playlist on a background
 * thread, then refreshes the list if anything changed. For each playlist item it may mark cached
 * files unavailable under the keep-cache preferences, request downloads again for queued local
 * items, set stale PLAYING or STREAMING entries to STOPPED, and set the current track's state from
 * the audio service. Without an audio service only the cache-file pass runs. The changed flag
 * travels from doInBackground to onPostExecute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class SyncCacheTask extends AsyncTask {
    /**
     * There is no constructor, so this must be assigned before execute; doInBackground reads it
     * without a null check.
     */
    Audio52145 activity;
    
    @Override
    protected final Object doInBackground(Object[] params) {
        boolean changed = false;
        
        // With no playlist or no cache service nothing runs, and the task reports no change.
        if (activity.playlist != null && activity.cacheService != null){
            boolean keepFiles = PlaybackPrefs.isKeepCached();
            boolean clearQueued = PlaybackPrefs.isRemoveQueued();
            
            if (activity.audioService != null){
                boolean service = false;
                AudioItem current = null;
                
                // service is true only when the activity's playlist is the one the audio service
                // holds; otherwise current becomes AudioItem.empty().
                Playlist activePlaylist = activity.audioService.getPlaylist();
                service = activity.playlist.isSameAs(activePlaylist);
                if (service){
                    current = activity.audioService.getCurrentItem();
                }
                else{
                    current = AudioItem.empty();
                }
                
                int count = activity.playlist.size();
                for (int index=0; index < count; index++){
                    // Cancellation is checked before each item; changes already made stay and are
                    // still reported.
                    if (isCancelled()){
                        break;
                    }
                    else{
                        AudioItem item = activity.playlist.getItemAt(index);
                        if (item != null){
                            String key = item.getKey();
                            boolean matches = item.matches(current);
                            
                            if (activity.cacheService.isTracked(key)){
                                CacheItem cacheItem = activity.cacheService.getItem(key);
                                if (cacheItem.isCached()){
                                    // Example: with keepFiles false every cached file is marked
                                    // unavailable; with keepFiles true only keys that
                                    // isKeptInCache rejects are.
                                    boolean delete = !keepFiles || !Audio52145.isKeptInCache(activity, key);
                                    if (delete){
                                        activity.cacheService.setAvailable(key, false);
                                        changed = true;
                                    }
                                }
                                
                                CacheState state = cacheItem.getState();
                                // A QUEUED entry with clearQueued on takes this branch even when
                                // no download call follows, so the stop check below is skipped for
                                // it.
                                if (clearQueued && state == CacheState.QUEUED){
                                    if (item.isLocal() && !item.getSource().isReady()){
                                        activity.cacheService.download(item.getKey(), false, false);
                                    }
                                }
                                else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!service || !matches)){
                                    // A playing or streaming entry that is not the service's
                                    // current track is set to STOPPED; the current track keeps its
                                    // state for the update below.
                                    activity.cacheService.setStatus(key, CacheState.STOPPED);
                                    changed = true;
                                }
                            }
                            
                            // Runs for tracked and untracked keys alike. Example: the current
                            // track while the service streams becomes STREAMING, while paused
                            // becomes PAUSED, and when stopped keeps its state.
                            if (service && matches){
                                if (activity.audioService.isPlaying()){
                                    if (activity.audioService.isStreaming()){
                                        activity.cacheService.setStatus(key, CacheState.STREAMING);
                                        changed = true;
                                    }
                                    else{
                                        activity.cacheService.setStatus(key, CacheState.PLAYING);
                                        changed = true;
                                    }
                                }
                                else if (activity.audioService.isPaused()){
                                    activity.cacheService.setStatus(key, CacheState.PAUSED);
                                    changed = true;
                                }
                            }
                        }
                    }
                }
            }
            else{
                // No audio service: only the cache-file pass runs, and play states are left as
                // they are.
                int count = activity.playlist.size();
                for (int index=0; index < count; index++){
                    if (isCancelled()){
                        break;
                    }
                    else{
                        AudioItem item = activity.playlist.getItemAt(index);
                        if (item != null){
                            String key = item.getKey();
                            
                            if (activity.cacheService.isTracked(key)){
                                CacheItem cacheItem = activity.cacheService.getItem(key);
                                if (cacheItem.isCached()){
                                    boolean delete = !keepFiles || !Audio52145.isKeptInCache(activity, key);
                                    if (delete){
                                        activity.cacheService.setAvailable(key, false);
                                        changed = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Always a non-null Boolean, so unboxing it in onPostExecute cannot hit null.
        return new Boolean(changed);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean)result;
        // No change means no list refresh.
        if (!isCancelled() && changed){
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    @Override
    protected final void onCancelled() {
        
    }
}

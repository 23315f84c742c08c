/*
 * A background pass that brings each playlist track's cache-service entry into line with the
 * settings and the player service. It clears cached flags that no longer qualify, starts caching
 * queued tracks when queued streaming is on, resets stale PLAYING or STREAMING states to STOPPED,
 * and marks the service's current track as STREAMING, PLAYING or PAUSED. doInBackground returns
 * whether any entry changed. onPostExecute runs on the UI thread and refreshes the list adapter
 * only in that case.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class AltCacheUpdateTask extends AsyncTask {
    /**
     * This field must be assigned before the task executes, because doInBackground dereferences it
     * at once.
     */
    Audio51643 activity;
    
    protected final Object doInBackground(Object[] params) {
        boolean updated = false;
        
        if(activity.playlist != null && activity.cacheService != null) {
            boolean autoCache = PlaybackPrefs.isAutoCacheEnabled();
            boolean qdIsStreaming = PlaybackPrefs.isQueuedStreaming();
            boolean hasService = activity.audioService != null;
            // This is true only when the service is bound and holds the same list as the activity.
            // Otherwise no track can be treated as the current one.
            boolean matchFound = hasService ? activity.playlist.isSameList(activity.audioService.getPlaylist()) : false;
            // When there is no service, current is null. It is never compared in that case,
            // because matchFound is false and every isSameTrack call is guarded by matchFound.
            AudioItem current = !hasService ? null : matchFound ? activity.audioService.getCurrentItem() : AudioItem.empty();
            int index = 0;
            
            // isCancelled is checked before each track, so a cancel stops the pass between items
            // and still returns what changed so far.
            for(int count = activity.playlist.size(); (!isCancelled()) && (index < count); ++index) {
                AudioItem next = activity.playlist.get(index);
                if(next != null) {
                    String trackID = next.getId();
                    if(activity.cacheService.contains(trackID)) {
                        CacheItem cmp = activity.cacheService.get(trackID);
                        if(cmp.isCached()) {
                            // A cached track keeps its flag only when auto-cache is on and the
                            // activity's check for this ID passes. Otherwise the flag is cleared
                            // and counts as an update.
                            if(!autoCache || !Audio51643.access$3300(activity, trackID)) {
                                activity.cacheService.setCached(trackID, false);
                                updated = true;
                            }
                        }
                        
                        //Playback states are only tracked while the player service is bound
                        if(hasService) {
                            //Check the start of queued streaming status
                            CacheState cacheState = cmp.getState();
                            // With queued streaming on, a QUEUED track is sent for caching only if
                            // it is cacheable and its entry is incomplete. This request does not
                            // set updated.
                            if(qdIsStreaming && (cacheState == CacheState.QUEUED)) {
                                if(next.isCacheable() && (!next.getCacheEntry().isComplete())) {
                                    activity.cacheService.requestCache(next.getId(), false, false);
                                }
                            } else {
                                //Look for lingering playing/streaming status
                                if((cacheState == CacheState.PLAYING) || (cacheState == CacheState.STREAMING)) {
                                    // A track left as PLAYING or STREAMING is reset to STOPPED
                                    // when it is not the service's current track, or for every
                                    // track when the lists differ.
                                    if(!matchFound || !next.isSameTrack(current)) {
                                        activity.cacheService.setState(trackID, CacheState.STOPPED);
                                        updated = true;
                                    }
                                }
                            }
                        }
                    }
                    
                    //Search for the current track and see if we need to set/clear the playing/streaming state
                    if(matchFound && next.isSameTrack(current)) {
                        // updated becomes true whenever the current track is playing or paused,
                        // even if its state already had that value. The adapter is therefore
                        // refreshed on every such pass. If the player is neither playing nor
                        // paused, the state is left unchanged.
                        if(activity.audioService.isPlaying()) {
                            //Running - if streaming then set as streaming else set the current playback item
                            if(activity.audioService.isStreaming()) {
                                activity.cacheService.setState(trackID, CacheState.STREAMING);
                                updated = true;
                            } else {
                                activity.cacheService.setState(trackID, CacheState.PLAYING);
                                updated = true;
                            }
                        } else if(activity.audioService.isPaused()) {
                            activity.cacheService.setState(trackID, CacheState.PAUSED);
                            updated = true;
                        }
                    }
                }
            }
        }
        
        //Report the results
        return new Boolean(updated);
    }
    
    /**
     * Nothing is redrawn when the task was cancelled or no entry changed.
     */
    protected final void onPostExecute(Object result) {
        Boolean updated = (Boolean)result;
        
        if(!isCancelled() && updated) {
            BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    protected final void onCancelled() {
    }
}

/*
 * A background pass that brings each playlist track's cache-service entry into line with the
 * settings and the player service. It clears cached flags that no longer qualify, starts caching
 * queued tracks when queued streaming is on, resets stale PLAYING or STREAMING states to STOPPED,
 * and marks the current track as STREAMING, PLAYING or PAUSED. doInBackground returns whether
 * anything changed. onPostExecute redraws the list on the UI thread only in that case.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheUpdateTask extends AsyncTask {
    /**
     * This field must be assigned before execute, because doInBackground reads it without a check.
     */
    Audio57210 activity;
    
    protected final Object doInBackground(Object[] params) {
        boolean updated = false;
        
        if(activity.playlist != null && activity.cacheService != null) {
            boolean autoCache = PlaybackPrefs.isAutoCacheEnabled();
            boolean qdIsStreaming = PlaybackPrefs.isQueuedStreaming();
            boolean hasService = activity.audioService != null;
            // This is true only when the service is bound and holds the same list as the activity.
            // Otherwise no track can count as current.
            boolean matchFound = hasService ? activity.playlist.isSameList(activity.audioService.getPlaylist()) : false;
            // When there is no service, current is null. It is never passed to isSameTrack,
            // because matchFound is then false and guards every comparison.
            AudioItem current = !hasService ? null : matchFound ? activity.audioService.getCurrentItem() : AudioItem.empty();
            int index = 0;
            
            // Cancellation is checked before each track, so the loop stops between items and the
            // partial result is still returned.
            for(int count = activity.playlist.size(); (!isCancelled()) && (index < count); ++index) {
                AudioItem next = activity.playlist.get(index);
                if(next != null) {
                    String trackID = next.getId();
                    if(activity.cacheService.contains(trackID)) {
                        CacheItem cmp = activity.cacheService.get(trackID);
                        if(cmp.isCached()) {
                            // A cached track keeps its flag only if auto-cache is on and the
                            // activity's check for this ID passes. Otherwise the flag is cleared
                            // and counts as a change.
                            if(!autoCache || !Audio57210.access$3300(activity, trackID)) {
                                activity.cacheService.setCached(trackID, false);
                                updated = true;
                            }
                        }
                        
                        //Playback states are only tracked while the player service is bound
                        if(hasService) {
                            //Check the start of queued streaming status
                            CacheState cacheState = cmp.getState();
                            // A QUEUED track is sent for caching only when queued streaming is on,
                            // the track is cacheable and its entry is incomplete. The request does
                            // not set updated.
                            if(qdIsStreaming && (cacheState == CacheState.QUEUED)) {
                                if(next.isCacheable() && (!next.getCacheEntry().isComplete())) {
                                    activity.cacheService.requestCache(next.getId(), false, false);
                                }
                            } else {
                                //Look for lingering playing/streaming status
                                if((cacheState == CacheState.PLAYING) || (cacheState == CacheState.STREAMING)) {
                                    // A lingering PLAYING or STREAMING state is reset to STOPPED
                                    // unless this is the service's current track. When the lists
                                    // differ, every such track is reset.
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
                        // Playing takes precedence over paused. updated is set even if the state
                        // was already the same, so a playing or paused track redraws the list on
                        // every pass.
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
     * Redraws only when the task was not cancelled and at least one entry changed.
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

/*
 * Reconciles each playlist item's cache entry with the caching preferences and the current
 * playback, off the main thread. It returns Boolean true when any entry changed, and onPostExecute
 * then refreshes the list adapter. With an audio service it uncaches entries, may queue QUEUED
 * items for download, resets stale PLAYING or STREAMING states to STOPPED, and gives the service's
 * current item PLAYING, STREAMING or PAUSED. Without a service only the uncaching step runs, and
 * both loops stop early once the task is cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask14 extends AsyncTask {
    @Override
	protected final Object doInBackground(Object aobj[]) {
        boolean flag = false;
		// With no playlist or no cache service there is nothing to reconcile, so the result stays
		// false.
		if(activity.playlist == null || activity.audioCacheService == null) {
	        if(activity.playlist != null) {
	        	AudioCacheService cacheservice = activity.audioCacheService;
	        }
		} else {
	        boolean flag1 = PlaybackPrefs.isCachingEnabled();
	        boolean flag2 = PlaybackPrefs.isAutoDownloadEnabled();
	        if(activity.audioService != null) {
	            // flag3 is true only when the activity shows the same playlist the service plays;
	            // otherwise no item here is treated as the current one.
	            boolean flag3 = activity.playlist.isSameAs(activity.audioService.getPlaylist());
	            AudioItem audioitem;
	            int i;
	            if(flag3)
	                audioitem = activity.audioService.getCurrentItem();
	            else
	                audioitem = AudioItem.empty();
	            i = 0;
	            int k = activity.playlist.getCount();
	            int l;
	            // isCancelled is checked before each item, so cancel() stops the scan between
	            // items, but changes already made stay in place.
	            for(l = 0; l < k && !super.isCancelled(); l++) {
	                AudioItem audioitem1 = activity.playlist.getItem(l);
	                if(audioitem1 == null)
	                    continue;
	                String s = audioitem1.getCacheKey();
	                boolean flag4 = audioitem1.isSameItem(audioitem);
	                if(activity.audioCacheService.hasItem(s)) {
	                    CacheItem cacheitem = activity.audioCacheService.getItem(s);
	                    // An entry is uncached when it is marked cached and either caching is off
	                    // or access$3300 returns false for its key; with caching on and
	                    // access$3300 true it is kept.
	                    if(cacheitem.isCached() && (!flag1 || !Audio52296.access$3300(activity, s))) {
	                        activity.audioCacheService.setCached(s, false);
	                        i = 1;
	                    }
	                    CacheState cachestate = cacheitem.getState();
	                    // With auto-download on, a QUEUED item is queued again only when it is
	                    // downloadable and its source is not local.
	                    if(flag2 && cachestate == CacheState.QUEUED) {
	                        if(audioitem1.isDownloadable() && !audioitem1.getSource().isLocal())
	                            activity.audioCacheService.queueDownload(audioitem1.getCacheKey(), false, false);
	                    } else if(cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) {
	                        // A PLAYING or STREAMING mark on anything other than the service's
	                        // current item in the shared playlist is reset to STOPPED.
	                        if(!flag3 || !flag4) {
	                            activity.audioCacheService.setState(s, CacheState.STOPPED);
	                            i = 1;
	                        }
	                    }
	                }
	                // Only the current item of the shared playlist goes on to receive the live
	                // playback state.
	                if(!flag3 || !flag4)
	                    continue;
	                // While playing, streaming gives STREAMING and otherwise PLAYING; a service
	                // that is neither playing nor paused sets no state.
	                if(activity.audioService.isPlaying()) {
	                    if(activity.audioService.isStreaming()) {
	                        activity.audioCacheService.setState(s, CacheState.STREAMING);
	                        i = 1;
	                    } else {
	                        activity.audioCacheService.setState(s, CacheState.PLAYING);
	                        i = 1;
	                    }
	                } else
	                if(activity.audioService.isPaused()) {
	                    activity.audioCacheService.setState(s, CacheState.PAUSED);
	                    i = 1;
	                }
	            }

	        } else {
	            // Without an audio service only the uncaching rule applies, and flag5 records
	            // whether anything changed.
	            boolean flag5 = false;
	            int j = activity.playlist.getCount();
	            int l = 0;
	            while(l < j && !super.isCancelled()) {
	                AudioItem audioitem2 = activity.playlist.getItem(l);
	                if(audioitem2 != null) {
	                    String s1 = audioitem2.getCacheKey();
	            		if(activity.audioCacheService.hasItem(s1) && activity.audioCacheService.getItem(s1)
	                                    .isCached() && (!flag1 || !Audio52296.access$3300(activity, s1))) {
			                activity.audioCacheService.setCached(s1, false);
			                flag5 = true;
			            }
	                }
	                l++;
	            }
	            i = ((flag5) ? 1 : 0);
	        }
            if(i != 0)
                flag = true;
	    }
        return Boolean.valueOf(flag);
	}

    @Override
	protected final void onCancelled() {
    }

    @Override
	protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean)obj;
        // A task cancelled after its loop finished still skips the adapter refresh.
        if(super.isCancelled())
            return;
        // notifyDataSetChanged redraws the rows so the new cache states show.
        if(boolean1.booleanValue()) {
            BaseAdapter baseadapter = (BaseAdapter) activity.getListAdapter();
            if(baseadapter != null)
                baseadapter.notifyDataSetChanged();
        }
	}

    /**
     * There is no constructor, so this must be assigned before execute(); doInBackground
     * dereferences it without a null check.
     */
    Audio52296 activity;
}

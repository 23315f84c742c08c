/*
 * Reconciles the cache records of the current playlist with the player in the background, for
 * Audio52317. One pass over the playlist, ended early by cancellation, unmarks cached entries not
 * kept by protection, queues downloads for QUEUED remote items when auto-download is on, and sets
 * each entry's playback state from playerService. doInBackground returns whether any mark or state
 * was written. onPostExecute notifies the list adapter only for a true result on a run that was
 * not cancelled.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTaskCompact extends AsyncTask {

    /**
     * This is read at once in doInBackground without a null check, so it has to be set before
     * execute.
     */
    Audio52317 activity;

    @Override
    protected final Object doInBackground(Object aobj[]) {
        boolean flag = false;
        // A missing playlist or cache service leaves everything as it is and yields false.
        if(activity.currentPlaylist == null || activity.cacheService == null) {
        	if(activity.currentPlaylist != null)
            {
                AudioCacheService cacheservice = activity.cacheService;
            }
        } else {
            
            // The protection and auto-download settings are sampled once, so changes made mid-run
            // apply only to the next run.
            boolean flag1 = PlaybackPrefs.isProtectionEnabled();
            boolean flag2 = PlaybackPrefs.isAutoDownloadEnabled();
            if(activity.playerService != null) {
            	// flag3 holds only when the player's playlist is this one; otherwise each entry is
            	// compared with AudioItem.empty() rather than the player's current item.
            	boolean flag3 = activity.currentPlaylist.isSameAs(activity.playerService.getPlaylist());
                AudioItem audioitem = flag3 ? activity.playerService.getCurrentItem() : AudioItem.empty();
                int i = activity.currentPlaylist.size();
                int j = 0;
                // isCancelled is tested before every entry, so a cancelled run ends partway and
                // keeps the writes it has already made.
                while(j < i && !isCancelled())  {
                	AudioItem curitem = activity.currentPlaylist.get(j);
                    if(curitem != null) {
                    	String songId = curitem.getId();
                        boolean flag4 = curitem.isSameAs(audioitem);
                        if(activity.cacheService.contains(songId)) {
                            CacheItem cacheitem = activity.cacheService.get(songId);
                            // A marked entry loses its mark unless protection is enabled and the
                            // activity reports the id as protected.
                            if(cacheitem.isMarked() && (!flag1 || !Audio52317.isProtected(activity, songId)))
                            {
                                activity.cacheService.setMarked(songId, false);
                                flag = true;
                            }
                            com.mivorio.dev417767.app413408.CacheState cachestat = cacheitem.getState();
                            // When auto-download is on, a QUEUED entry downloads only if the item
                            // is downloadable and its location is not local; a download does not
                            // count as a change.
                            if(flag2 && cachestat == CacheState.QUEUED) {
                            	
                                if(curitem.isDownloadable() && !curitem.getLocation().isLocal())
                                    activity.cacheService.download(curitem.getId(), false, false);
                                
                            } else 
                            if((cachestat == CacheState.PLAYING || cachestat == CacheState.STREAMING) && (!flag3 || !flag4)) {
                            	// Works on the state read before this pass wrote anything. A
                            	// PLAYING or STREAMING entry that is not the player's current item
                            	// in this playlist is set to STOPPED; for example, with the player
                            	// on entry 3, a stale PLAYING entry 1 stops.
                            	activity.cacheService.setState(songId, CacheState.STOPPED);
                            	flag = true;
                            }
                        }
                        // This runs outside the contains check. The current item becomes STREAMING
                        // or PLAYING while playing, PAUSED when paused, and is left untouched
                        // otherwise.
                        if(flag3 && flag4)
                        {
                            if(activity.playerService.isPlaying()) {
                            	if(activity.playerService.isStreaming()) {
                            		activity.cacheService.setState(songId, CacheState.STREAMING);
                            		flag = true;
                                } else {
                                	activity.cacheService.setState(songId, CacheState.PLAYING);
                                	flag = true;
                                }
                            } else
                            if(activity.playerService.isPaused()) {
                            	activity.cacheService.setState(songId, CacheState.PAUSED);
                            	flag = true;
                            }
                        }
                    }
                    j++;
                }
            } else {
                // With no player bound, only the unmarking loop runs.
                int l = activity.currentPlaylist.size();
                for(int i1 = 0; i1 < l && !isCancelled(); i1++) {
                	AudioItem audioitem1 = activity.currentPlaylist.get(i1);
                    if(audioitem1 != null) {
                        String s = audioitem1.getId();
                        if(activity.cacheService.contains(s) && activity.cacheService.get(s).isMarked() && (!flag1 || !Audio52317.isProtected(activity, s))) {
                            activity.cacheService.setMarked(s, false);
                            flag = true;
                        }
                    }
                }

            }
        }
        return new Boolean(flag);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Boolean boolean1 = (Boolean)obj;
        // No redraw happens when nothing changed or the task was cancelled.
        if(!isCancelled() && boolean1.booleanValue()) {
        	BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
            if(baseadapter != null)
                baseadapter.notifyDataSetChanged();
        }
    }
}

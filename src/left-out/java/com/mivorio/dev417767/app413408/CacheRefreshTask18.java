/*
 * Runs off the UI thread to bring the cache service's entries in line with Audio52318's playlist,
 * then refreshes the list if anything changed. For each playlist item found in the cache it may
 * remove viewed entries. When the audio service is present it also dequeues or stops entries and
 * marks the current item as playing, streaming or paused. The Boolean result carries whether the
 * cache changed into onPostExecute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask18 extends AsyncTask {
	/**
	 * No constructor sets this, so it must be assigned before execute or the first access in
	 * doInBackground fails.
	 */
	Audio52318 activity;
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
    	boolean cacheChanged = false;
    	
		if (activity.playlist != null && activity.cacheService != null)
		{
			// Both preference flags are read once per run, so a change during the scan takes
			// effect on the next run.
			boolean deleteViewed = PlaybackPrefs.isDeleteViewedEnabled();
			boolean deleteListened = PlaybackPrefs.isDeleteListenedEnabled();
			
			if (activity.audioService != null)
			{
                // current is true only when the service holds this same playlist; otherwise the
                // placeholder from AudioItem.empty() is what items are matched against.
                boolean current = activity.playlist.isSame(activity.audioService.getPlaylist());
                AudioItem item = current ? activity.audioService.getCurrentItem() : AudioItem.empty();
                
	        	int count = activity.playlist.getCount();
	        	
	        	for (int i = 0; i < count; i++)
	        	{
	        		// Checked per item, so cancel(true) stops the scan at the next entry; changes
	        		// already made stay in the cache.
	        		if (isCancelled())
	        			break;
	        		
	        		AudioItem ainfo = activity.playlist.getItem(i);
	        		
	        		if (ainfo != null)
	        		{
	            		String code = ainfo.getCode();
	            		boolean match = ainfo.matches(item);
	            		
	            		if (activity.cacheService.contains(code))
	            		{
		                	CacheItem cinfo = activity.cacheService.getItem(code);
		                	
		                	if (cinfo.isViewed())
		                	{
		                    	// A viewed entry is removed unless delete-viewed is on and the
		                    	// activity keeps this code cached; with delete-viewed off every
		                    	// viewed entry goes.
		                    	if (!(deleteViewed && activity.isKeptCached(code)))
		                    	{
		                    		activity.cacheService.remove(code, false);
		               				cacheChanged = true;
		                    	}
		                	}
		                	
			                // cinfo was fetched before any removal above, so its state is still
			                // read for an entry just removed.
			                CacheState cstate = cinfo.getState();
    	             		
			                // With delete-listened on, a queued item that is downloadable and not
			                // local is dequeued; this branch leaves cacheChanged unset.
			                if (deleteListened && cstate == CacheState.QUEUED)
			                {
			                	if (ainfo.isDownloadable() && !ainfo.getLocation().isLocal())
			                		activity.cacheService.dequeue(ainfo.getCode(), false, false);
			                }
			                else if (cstate == CacheState.PLAYING || cstate == CacheState.STREAMING)
			                {
	    	             		// A playing or streaming entry is set to STOPPED unless it is the
	    	             		// service's current item in this playlist.
	    	             		if (!current || !match)
	    	             		{
	    	             			activity.cacheService.setState(code, CacheState.STOPPED);
	    	             			cacheChanged = true;
	    	             		}
			                }
	            		}
	
	                	// The service state then decides the current item's state: playing gives
	                	// STREAMING or PLAYING, paused gives PAUSED, otherwise nothing; this runs
	                	// even when the code was not in the cache.
	                	if (current && match)
	                	{
	                		if (activity.audioService.isPlaying())
	                		{
	                			if (activity.audioService.isStreaming())
	                			{
	                				activity.cacheService.setState(code, CacheState.STREAMING);
		    	             		cacheChanged = true;
	                			}
	                			else
	                			{
		                			activity.cacheService.setState(code, CacheState.PLAYING);
		    	             		cacheChanged = true;
	                			}
	                		}
	                    	else if (activity.audioService.isPaused())
	                    	{
	                    		activity.cacheService.setState(code, CacheState.PAUSED);
	    	             		cacheChanged = true;
	                    	}
	                	}
	        		}
	        	}
			}
			else
			{
	        	// Without an audio service there is no current item, so only the viewed-entry
	        	// cleanup runs.
	        	int count = activity.playlist.getCount();
	
	        	for (int i = 0; i < count; i++)
	        	{
	        		if (isCancelled())
	        			break;
	        		
	        		AudioItem ainfo = activity.playlist.getItem(i);
	        		
	        		if (ainfo != null)
	        		{
	            		String code = ainfo.getCode();
	            		
	            		if (activity.cacheService.contains(code))
	            		{
		                	CacheItem cinfo = activity.cacheService.getItem(code);
		                	
		                	if (cinfo.isViewed())
		                	{
		                    	if (!(deleteViewed && activity.isKeptCached(code)))
		                    	{
		                    		activity.cacheService.remove(code, false);
		               				cacheChanged = true;
		                    	}
		                	}
	            		}
	        		}
	        	}
			}
		}
		else if (activity.playlist != null && activity.cacheService == null)
		{
		}
		
    	return new Boolean(cacheChanged);
	}
	
	@Override
	protected final void onCancelled()
	{
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		Boolean cacheChanged = (Boolean)result;
		
    	// The adapter is notified only on change and only if the task was not cancelled, avoiding
    	// a redraw on every run.
    	if (!isCancelled() && cacheChanged.booleanValue())
    	{
    		BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
    		
    		if (adapter != null)
    			adapter.notifyDataSetChanged();
    	}
	}
}

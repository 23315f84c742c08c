/*
 * Background task that brings each playlist entry's cache record in line with playback. It clears
 * mark flags, dequeues remote streams when that preference is on, moves stale PLAYING or STREAMING
 * entries to STOPPED and sets the current item's state from the audio service. doInBackground
 * walks the activity's playlist and cacheService and returns whether a mark or state changed.
 * onPostExecute then refreshes the list adapter on the UI thread only when that flag is true and
 * the task was not cancelled. The activity field must be assigned before execute, since nothing
 * here sets it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlayerCacheRefreshTask
	extends AsyncTask
{
	Audio57225 activity;
	/**
	 * Returns false without touching anything when either playlist or cacheService is null. Both
	 * loops test isCancelled on each pass, so cancel stops the walk between items.
	 */
	protected final Object doInBackground(Object... args)
	{
		boolean isChange = false;
		if ((activity.playlist != null) && (activity.cacheService != null))
		{
			boolean saveOnSkip = PlaybackPrefs.isSaveOnSkip();
			boolean disableOnStream = PlaybackPrefs.isDisableOnStream();
			
			// With no audio service bound, only mark flags are cleared and cache states are left
			// as they are.
			if (activity.audioService == null)
			{
				int playlistSize = activity.playlist.getCount();
				for (int i = 0; ((i < playlistSize) && (!isCancelled())); i++)
        			{
	        			AudioItem item = activity.playlist.getItem(i);
	        			if (item != null)
	        			{
		        			String itemPath = item.getPath();
		        			if (activity.cacheService.contains(itemPath))
		        			{
		        				CacheItem cacheItem = activity.cacheService.getItem(itemPath);
		        				if (cacheItem.isMarked())
		        				{
		        					// A marked entry keeps its mark only when saveOnSkip is on and
		        					// the track is kept; with saveOnSkip false, every mark found
		        					// is cleared.
		        					if (! (saveOnSkip && activity.isTrackKept(itemPath)))
		        					{
		        						activity.cacheService.setMarked(itemPath,false);
		        						isChange = true;
		        					}
		        				}
		        			}
	        			}
        			
        			}
			}
			else
			{
				boolean isPlaylist = activity.playlist.isSameAs(activity.audioService.getPlaylist());
				// When the activity's list is not the service's list, an empty item stands in as
				// current, so no entry matches it below.
				AudioItem playlistItem = isPlaylist ? activity.audioService.getCurrentItem() : AudioItem.empty();
				int playlistSize = activity.playlist.getCount();
				for (int i = 0; ((i < playlistSize) && (!isCancelled())); i++)
    			{
        			AudioItem item = activity.playlist.getItem(i);
        			if (item != null)
        			{
	        			String itemPath = item.getPath();
	        			boolean isCurrent = item.isSameAs(playlistItem);
		        		if (activity.cacheService.contains(itemPath))
	        			{
			        		CacheItem cacheItem = activity.cacheService.getItem(itemPath);
		        			if (cacheItem.isMarked())
		        			{
		        				if (! (saveOnSkip && activity.isTrackKept(itemPath)))
		        				{
		        					activity.cacheService.setMarked(itemPath,false);
		        					isChange = true;
		        				}
		        			}
		        			CacheState state = cacheItem.getState();
		        			// Dequeuing a remote stream does not set isChange, so on its own it
		        			// does not cause an adapter refresh. A QUEUED entry also skips the
		        			// PLAYING/STREAMING check in the else branch.
		        			if (disableOnStream && (state == CacheState.QUEUED))
		        			{
		        				if (item.isStream())
		        				{
		            				if (! item.getSource().isLocal())
		            				{
		            					activity.cacheService.setQueued(item.getPath(),false,false);
		            				}
		        				}
		        			}
		        			else if ((state == CacheState.PLAYING) ||
		        					(state == CacheState.STREAMING))
		        			{
		        				// Only the service's current item may stay PLAYING or STREAMING;
		        				// any other entry in those states becomes STOPPED.
		        				if ((!isPlaylist) || (!isCurrent))
		        				{
		        					activity.cacheService.setState(itemPath,CacheState.STOPPED);
		        					isChange = true;
		        				}
		        			}
	        			}
		        		// This runs whether or not the path was found in the cache; if the service
		        		// is neither playing nor paused, the state is left unchanged.
		        		if (isPlaylist && isCurrent)
		        		{
		        			if (activity.audioService.isPlaying())
		        			{
		        				if (activity.audioService.isStreaming())
		        				{
		        					activity.cacheService.setState(itemPath,CacheState.STREAMING);
		        					isChange = true;
		        				}
		        				else
		        				{
		        					activity.cacheService.setState(itemPath,CacheState.PLAYING);
		        					isChange = true;
		        				} 					
		        			}
		        			else if (activity.audioService.isPaused())
		        			{
		        				activity.cacheService.setState(itemPath,CacheState.PAUSED);
		        				isChange = true;
		        			}
		        		}
        			}
    			}
			
			}
		}
		// Boxed flag that onPostExecute unboxes to decide whether to refresh.
		return new Boolean(isChange);
	}

	protected final void onCancelled()
	{
		return;
	}	
	
	protected final void onPostExecute(Object result)
	{
		boolean isChange = ((Boolean)result).booleanValue();
		// A cancelled task or a pass with no change leaves the list as it is.
		if ((! isCancelled()) && (isChange))
		{
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
	    	if (adapter != null)
	    	{
	    		adapter.notifyDataSetChanged();
	    	}
		}
		return;
	}	
}

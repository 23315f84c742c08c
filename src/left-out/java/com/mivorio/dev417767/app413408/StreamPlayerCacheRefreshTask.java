/*
 * Background task that brings each playlist entry's cache record in line with playback. It clears
 * mark flags, dequeues remote streams when that preference is on, moves stale PLAYING or STREAMING
 * entries to STOPPED and sets the current item's state from the audio service. doInBackground
 * returns whether a mark or state changed. onPostExecute refreshes the list adapter only when that
 * flag is true and the task was not cancelled. The activity field must be assigned before execute.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class StreamPlayerCacheRefreshTask
	extends AsyncTask
{
	Audio57226 activity;
	/**
	 * Returns false without changes when playlist or cacheService is null. Each loop pass checks
	 * isCancelled, so cancelling stops between items.
	 */
	protected final Object doInBackground(Object... args)
	{
		boolean isChange = false;
		if ((activity.playlist != null) && (activity.cacheService != null))
		{
			boolean saveOnSkip = PlaybackPrefs.isSaveOnSkip();
			boolean disableOnStream = PlaybackPrefs.isDisableOnStream();
			
			// Without a bound audio service, only mark flags are cleared.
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
		        					// The mark survives only when saveOnSkip is on and isTrackKept
		        					// is true for the path; with saveOnSkip off, all marks found
		        					// are cleared.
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
				// If the service holds a different playlist, the empty item means no entry is
				// treated as current.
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
		        			// Dequeuing a local source is skipped, and this dequeue does not set
		        			// isChange, so it triggers no refresh by itself.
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
		        				// Every PLAYING or STREAMING entry except the service's current
		        				// item is reset to STOPPED.
		        				if ((!isPlaylist) || (!isCurrent))
		        				{
		        					activity.cacheService.setState(itemPath,CacheState.STOPPED);
		        					isChange = true;
		        				}
		        			}
	        			}
		        		// This applies even when the path had no cache entry; a service that is
		        		// neither playing nor paused leaves the state alone.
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
		// Boxed flag read back in onPostExecute.
		return new Boolean(isChange);
	}

	protected final void onCancelled()
	{
	}	
	
	protected final void onPostExecute(Object result)
	{
		boolean isChange = ((Boolean)result).booleanValue();
		// A cancelled task or an unchanged pass skips notifyDataSetChanged.
		if ((! isCancelled()) && (isChange))
		{
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
	    	if (adapter != null)
	    	{
	    		adapter.notifyDataSetChanged();
	    	}
		}
	}	
}

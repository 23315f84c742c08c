/*
 * On a background thread, reconciles the cache service's records for each playlist item and
 * returns whether anything changed. With a playback service it also resets stale playing states
 * and marks the current item as streaming, playing or paused. Without one it only updates
 * availability. onPostExecute then runs on the UI thread and refreshes the list adapter when the
 * result is true.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask33 extends AsyncTask
{
	/**
	 * Not set by a constructor. It must be assigned before execute, because doInBackground
	 * dereferences it at once.
	 */
	Audio52085 activity;
	
	@Override
    protected final Object doInBackground(Object[] args)
    {
    	if (activity.playlist != null && activity.cacheService != null)
    	{
    		boolean remove = PlaybackPrefs.keepCached();
    		boolean clear = PlaybackPrefs.removeQueued();
    		boolean changed = false;
    		
    		if (activity.service != null)
    		{
	    		// If the playlists do not match, current is AudioItem.none(), so no item is
	    		// treated as current.
	    		boolean matches = activity.playlist.matchesPlaylist(activity.service.getPlaylist());
	    		AudioItem current = matches ? activity.service.getCurrentItem() : AudioItem.none();
	    		int count = activity.playlist.size();
	    		
	    		// isCancelled is checked per item, so cancel stops the loop between items.
	    		for (int i = 0; i < count && !isCancelled(); i++)
	    		{
	    			AudioItem item = activity.playlist.getItemAt(i);
	    			if (item != null)
	    			{
	    				String key = item.getKey();
	    				boolean same = item.isSameAs(current);
	    				
	    				if (activity.cacheService.isTracked(key))
	    				{
	    					CacheItem cache = activity.cacheService.getItem(key);
	    					// Example: with remove true, a saved entry is made unavailable only
	    					// when its key is not in use. With remove false, every saved tracked
	    					// entry is.
	    					if (cache.isSaved() && (!remove || !activity.isInUse(key)))
	    					{
	    						activity.cacheService.setAvailable(key, false);
	    						changed = true;
	    					}
	    					
	    					CacheState state = cache.getState();
	    					// With clear set, a queued entry is downloaded only if the item is
	    					// streamable and incomplete. Otherwise, a playing or streaming state
	    					// on a non-current item is reset to STOPPED.
	    					if (clear && state == CacheState.QUEUED)
	    					{
	    						if (item.isStreamable() && !item.getCacheItem().isComplete())
	    							activity.cacheService.download(item.getKey(), false, false);
	    					}
	    					else if (state == CacheState.PLAYING || state == CacheState.STREAMING)
	    					{
	    						if (!matches || !same)
	    						{
	    							activity.cacheService.setStatus(key, CacheState.STOPPED);
	    							changed = true;
	    						}
	    					}
	    				}
	    				
	    				// The current item follows the service: STREAMING or PLAYING while
	    				// playing, PAUSED when paused. Any other service state leaves it
	    				// unchanged.
	    				if (matches && same)
	    				{
	    					if (activity.service.isPlaying())
	    					{
	    						if (activity.service.isStreaming())
	    						{
	    							activity.cacheService.setStatus(key, CacheState.STREAMING);
	    							changed = true;
	    						}
	    						else
	    						{
	    							activity.cacheService.setStatus(key, CacheState.PLAYING);
	    							changed = true;
	    						}
	    					}
	    					else if (activity.service.isPaused())
	    					{
	    						activity.cacheService.setStatus(key, CacheState.PAUSED);
	    						changed = true;
	    					}
	    				}
	    			}
	    		}
    		}
    		else
    		{
    			// Without a playback service, states are left alone and only availability changes.
    			int count = activity.playlist.size();
    			
    			for (int i = 0; i < count && !isCancelled(); i++)
	    		{
	    			AudioItem item = activity.playlist.getItemAt(i);
	    			if (item != null)
	    			{
	    				String key = item.getKey();
	    				
	    				if (activity.cacheService.isTracked(key))
	    				{
	    					CacheItem cache = activity.cacheService.getItem(key);
	    					if (cache.isSaved() && (!remove || !activity.isInUse(key)))
	    					{
	    						activity.cacheService.setAvailable(key, false);
	    						changed = true;
	    					}
	    				}
	    			}
	    		}
    		}
    		
    		return new Boolean(changed);
    	}
    	else
    		return new Boolean(false);
    }
	
	@Override
    protected final void onCancelled()
    {
		// Do nothing
    }
	
	@Override
    protected final void onPostExecute(Object result)
    {
		// Both doInBackground branches return a Boolean. A cancelled task skips the refresh even
		// if entries changed.
		if (!isCancelled() && ((Boolean)result).booleanValue())
		{
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
    }
}

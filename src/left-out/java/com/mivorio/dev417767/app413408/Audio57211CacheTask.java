package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background pass over the playlist that brings cache entries in line with files on disk and with
 * the player; returns whether anything changed.
 */
final class Audio57211CacheTask extends AsyncTask<Object, Object, Object>
{
	Audio57211 activity;
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		boolean changed = false;
		// With no playlist or cache service, returns false and the adapter is left alone.
		if((activity.playlist != null) && (activity.cacheService != null))
		{
			boolean precache = CachePreferences.isPrecacheEnabled();
			boolean auto = CachePreferences.isAutoDownloadEnabled();
			
			// if the audio service is bound
			if(activity.audioService != null)
			{
				// determine if the service's list is our current list
				boolean protect = activity.playlist.isSameList(activity.audioService.getPlaylist());
				AudioItem current = null;
				// When the service plays another list, an empty item is used so no entry matches
				// the current track.
				if(protect)
				{
					current = activity.audioService.getCurrentItem();
				}
				else
				{
					current = AudioItem.empty();
				}
				
				// loop through the list
				int count = activity.playlist.size();
				// Checking isCancelled each pass lets a cancel stop the loop between items.
				for(int i = 0; (i < count) && !isCancelled(); i++)
				{
					AudioItem item = activity.playlist.getItem(i);
					if(item != null)
					{
						String url = item.getUrl();
						boolean same = item.isSameAs(current);
						
						// check if tracked by the cache
						if(activity.cacheService.isTracked(url))
						{
							// mark entries as unavailable when their cached file is gone
							CacheItem ci = activity.cacheService.getItem(url);
							if(ci.isAvailable())
							{
								// An entry goes unavailable when precache is off or its file is
								// gone.
								if(!precache || !Audio57211.cacheFileExists(activity, url))
								{
									activity.cacheService.setAvailable(url, false);
									changed = true;
								}
							}
							
							// restart queued downloads
							CacheState state = ci.getState();
							// Only queued, downloadable, non-local items are restarted, and only
							// with auto download on.
							if(auto && state == CacheState.QUEUED)
							{
								if(item.isDownloadable())
								{
									if(!item.getSource().isLocal())
									{
										activity.cacheService.download(item.getUrl(), false, false);
									}
								}
							}
							
							// stop playing or streaming entries that are not the current track
							else if((state == CacheState.PLAYING) || (state == CacheState.STREAMING))
							{
								// Only the playing entry in the service's own list keeps its
								// playing or streaming state; all others are stopped.
								if(!protect || !same)
								{
									activity.cacheService.setStatus(url, CacheState.STOPPED);
									changed = true;
								}
							}
						}
						
						// set the current state
						if(protect)
						{
							if(same)
							{
								if(activity.audioService.isPlaying())
								{
									if(activity.audioService.isStreaming())
									{
										activity.cacheService.setStatus(url, CacheState.STREAMING);
										changed = true;
									}
									else
									{
										activity.cacheService.setStatus(url, CacheState.PLAYING);
										changed = true;
									}
								}
								else if(activity.audioService.isPaused())
								{
									activity.cacheService.setStatus(url, CacheState.PAUSED);
									changed = true;
								}
							}
						}
					}
				}
			}
			else
			{
				// loop through the list
				int count = activity.playlist.size();
				for(int i = 0; (i < count) && !isCancelled(); i++)
				{
					AudioItem item = activity.playlist.getItem(i);
					if(item != null)
					{
						String url = item.getUrl();
						
						// check if tracked by the cache
						if(activity.cacheService.isTracked(url))
						{
							// mark entries as unavailable when their cached file is gone
							CacheItem ci = activity.cacheService.getItem(url);
							if(ci.isAvailable())
							{
								if(!precache || !Audio57211.cacheFileExists(activity, url))
								{
									activity.cacheService.setAvailable(url, false);
									changed = true;
								}
							}
						}
					}
				}
			}
		}
		return new Boolean(changed);
	}
	
	@Override
	protected final void onCancelled()
	{
		
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		Boolean changed = (Boolean) result;
		// The list is redrawn only if the pass changed something and was not cancelled.
		if(!isCancelled() && changed)
		{
			BaseAdapter la = (BaseAdapter) activity.getListAdapter();
			if(la != null)
			{
				la.notifyDataSetChanged();
			}
		}
	}
}

/*
 * Reconciles the cache service's per-track state with the activity's playlist on a worker thread,
 * then refreshes the list adapter on the UI thread if anything changed. Tracked items lose
 * availability unless keepCached holds for a playlist item; with an audio service bound it also
 * resumes queued downloads, stops stale play marks and re-marks the current track from the live
 * service state.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask11 
extends AsyncTask<Object, Integer, Object>
{
	/**
	 * Must be set before the task is executed, since every method here dereferences it.
	 */
	Audio52160 activity;
	
	@Override
	protected Object doInBackground(Object ... args)
	{
		boolean dataChanged = false;
		
		if (activity.playlist != null && activity.cacheService != null)
		{
			boolean keepCached = PlaybackPrefs.isKeepCached();
			boolean autoDownload = PlaybackPrefs.isAutoDownload();
			
			if (activity.audioService != null)
			{
				boolean samePlaylist = activity.playlist.matches(activity.audioService.getPlaylist());
				
				// When the playlists differ the empty item is kept, and both later uses of
				// isCurrent also test samePlaylist, so no track counts as current.
				AudioItem cItem = AudioItem.empty();
				if(samePlaylist)
				{
					cItem = activity.audioService.getCurrentItem();
				}
				
				int count = activity.playlist.size();
				// isCancelled is checked before each item so a cancel ends the scan early; the
				// result then reflects only the items already visited.
				for(int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem item = activity.playlist.getItem(i);
					if(item != null)
					{
						String key = item.getKey();
						boolean isCurrent = item.isSameTrack(cItem);
						
						if (activity.cacheService.isTracked(key))
						{
							CacheItem cItem2 = activity.cacheService.getItem(key);
							// Example: with keepCached on and the key a playlist item, an
							// available entry stays available; with keepCached off it is marked
							// unavailable and dataChanged becomes true.
							if (cItem2.isAvailable() && !(keepCached && activity.isPlaylistItem(key)))
							{
								activity.cacheService.setAvailable(key, false);
								dataChanged = true;
							}
							
							// Manage implicit cache operations
							CacheState state = cItem2.getState();
							if (autoDownload && state == CacheState.QUEUED)
							{
								// Resume interrupted download
								if (item.isStreamable() && !item.getMeta().isEmpty())
								{
									activity.cacheService.download(item.getKey(), false, false);
								}
							}
							else if (state == CacheState.PLAYING || state == CacheState.STREAMING)
							{
								// Just stop if not current playlist and track.
								if (!samePlaylist || !isCurrent)
								{
									activity.cacheService.setStatus(key, CacheState.STOPPED);
									dataChanged = true;
								}
							}
						}
						
						// Runs after the stop branch, which leaves the current track alone, so
						// that track ends up marked streaming, playing or paused from the live
						// service state.
						if (samePlaylist && isCurrent)
						{
							// Reset status to playing if current track is playing
							if (activity.audioService.isPlaying())
							{
								if (activity.audioService.isStreaming())
								{
									activity.cacheService.setStatus(key, CacheState.STREAMING);
									dataChanged = true;
								}
								else
								{
									activity.cacheService.setStatus(key, CacheState.PLAYING);
									dataChanged = true;
								}
							}
							else if(activity.audioService.isPaused())
							{
								activity.cacheService.setStatus(key, CacheState.PAUSED);
								dataChanged = true;
							}
						}
					}
				}
			}
			else
			{
				// Without an audio service only availability is reconciled; download and play
				// states are left as they are.
				int count = activity.playlist.size();
				for(int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem item = activity.playlist.getItem(i);
					if(item != null)
					{
						String key = item.getKey();
						
						if (activity.cacheService.isTracked(key))
						{
							CacheItem cItem2 = activity.cacheService.getItem(key);
							if (cItem2.isAvailable() && !(keepCached && activity.isPlaylistItem(key)))
							{
								activity.cacheService.setAvailable(key, false);
								dataChanged = true;
							}
						}
					}
				}
			}
		}
		
		return new Boolean(dataChanged);
	}
	
	@Override
	protected void onCancelled()
	{
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		Boolean doRefresh = (Boolean) result;
		// Skipped after cancellation, so a cancelled task never touches the adapter.
		if(!isCancelled() && doRefresh)
		{
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
			
			if(adapter != null) { adapter.notifyDataSetChanged(); }
		}
	}
}

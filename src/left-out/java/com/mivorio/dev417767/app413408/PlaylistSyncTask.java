/*
 * Brings the cache service's per-item records in line with the activity's playlist on a background
 * thread. It then refreshes the list adapter on the UI thread only if a record changed.
 * doInBackground reports any change as a Boolean that onPostExecute reads, and a cancelled task
 * skips the refresh.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

@SuppressWarnings({"rawtypes", "unchecked"})
final class PlaylistSyncTask extends AsyncTask
{
	// Must be assigned before execute, as doInBackground reads it with no null check.
	Audio52329 activity;
	
	@Override
	protected final void onCancelled()
	{
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		boolean result = false;
		
		if (activity.playlist != null && activity.cacheService != null)
		{
			boolean deleteCache = PlaybackPrefs.isCacheEnabled();
			boolean prefetch = PlaybackPrefs.isPrefetchEnabled();
			
			if (activity.audioService != null)
			{
				// Current-item handling applies only when the service plays this same playlist;
				// otherwise isCurrent is computed against AudioItem.empty().
				boolean currentItem = activity.playlist.isSame(activity.audioService.getPlaylist());
				AudioItem current = null;
				if (currentItem)
					current = activity.audioService.getCurrentItem();
				else
					current = AudioItem.empty();
		
				int count = activity.playlist.size();
				for (int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem item = activity.playlist.getItem(i);
					if (item != null)
					{
						String id = item.getId();
						boolean isCurrent = item.isSameItem(current);
						boolean isTracked = activity.cacheService.isTracked(id);
						if (isTracked)
						{
							CacheItem citem = activity.cacheService.getItem(id);
							// Example: with deleteCache true, a cached item whose file is present
							// is left alone and one whose file is missing is marked unavailable.
							// With deleteCache false, every cached item is marked unavailable.
							if (citem.isCached() && (!deleteCache || !activity.isCacheFilePresent(id)))
							{
								activity.cacheService.setAvailable(id, false);
								result = true;
							}
							CacheState status = citem.getState();
							// Only downloadable, non-local items are fetched, and the download
							// call does not set result, so it alone triggers no list refresh.
							if (prefetch && status == CacheState.QUEUED)
							{
								if (item.isDownloadable() && !item.getSource().isLocal())
									activity.cacheService.download(item.getId(), false, false);
							}
							else if (status == CacheState.PLAYING || status == CacheState.STREAMING)
							{
								// A playing or streaming record for any item other than the
								// service's current one is reset to STOPPED.
								if (!currentItem || !isCurrent)
								{
									activity.cacheService.setStatus(id, CacheState.STOPPED);
									result = true;
								}
							}
						}
						if (currentItem && isCurrent)
						{
							if (activity.audioService.isPlaying())
							{
								if (activity.audioService.isStreaming())
								{
									activity.cacheService.setStatus(id, CacheState.STREAMING);
									result = true;
								}
								else
								{
									activity.cacheService.setStatus(id, CacheState.PLAYING);
									result = true;
								}
							}
							else if (activity.audioService.isPaused())
							{
								activity.cacheService.setStatus(id, CacheState.PAUSED);
								result = true;
							}
						}
					}
				}
			}
			else
			{
				int count = activity.playlist.size();
				for (int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem item = activity.playlist.getItem(i);
					if (item != null)
					{
						String id = item.getId();
						if (activity.cacheService.isTracked(id))
						{
							CacheItem citem = activity.cacheService.getItem(id);
							if (citem.isCached() && (!deleteCache || !activity.isCacheFilePresent(id)))
							{
								activity.cacheService.setAvailable(id, false);
								result = true;
							}
						}
					}
				}
			}
		}
		
		return new Boolean(result);
	}
	
	@Override
	protected final void onPostExecute(Object objResult)
	{
		Boolean v = (Boolean)objResult;
		if (isCancelled())
			return;
		
		boolean result = v.booleanValue();
		if (result)
		{
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}
}

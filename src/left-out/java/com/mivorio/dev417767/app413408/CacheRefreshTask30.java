/*
 * Checks, in the background, the cache service's entry for each playlist item against storage and
 * the playback service, and refreshes the list on the UI thread when anything changed.
 * doInBackground hands off to refreshCacheStates, whose Boolean result reaches onPostExecute. The
 * activity field must be assigned before execute, because the constructor leaves it null and
 * refreshCacheStates reads it without a check. Both loops stop at the next item once the task is
 * cancelled, and a cancelled task never notifies the adapter.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask30 extends AsyncTask
{
	/**
	 * Activity whose playlist, services and list adapter the task reads and updates; it is set
	 * from outside after construction.
	 */
	Audio52894 activity;

	CacheRefreshTask30()
	{
	}

	// Syncs the cache entries of the playlist items with storage and playback state;
	// returns true when anything changed
	protected final Boolean refreshCacheStates(Object params[])
	{
		boolean changed = false;
		// Without a playlist or a cache service there is nothing to compare, so the task reports
		// no change.
		if (activity.playlist == null || activity.cacheService == null)
		{
			if (activity.playlist != null)
			{
				AudioCacheService cacheRef = activity.cacheService;
				return Boolean.valueOf(false);
			} else
			{
				return Boolean.valueOf(false);
			}
		}
		// Storage state is sampled once before the loop, so every item is judged against the same
		// readable and writable flags.
		boolean storageReadable = StorageState.isReadable();
		boolean storageWritable = StorageState.isWritable();
		if (activity.service != null)
		{
			CacheState state;
			String key;
			// The current item only counts when the playback service holds the same playlist;
			// otherwise entries are compared against AudioItem.empty().
			boolean samePlaylist = activity.playlist.isSamePlaylist(activity.service.getPlaylist());
			AudioItem currentItem;
			int count;
			if (samePlaylist)
				currentItem = activity.service.getCurrentItem();
			else
				currentItem = AudioItem.empty();
			count = activity.playlist.getCount();
			for (int index = 0; index < count; index++)
			{
				// Cancellation is checked per item, so a cancelled refresh stops partway through
				// the list and returns whatever it changed so far.
				if (isCancelled())
					break;
				AudioItem entry = activity.playlist.getItem(index);
				if (entry != null)
				{
					key = entry.getKey();
					boolean isCurrent = entry.isSameAs(currentItem);
					if (activity.cacheService.contains(key))
					{
						CacheItem cacheItem = activity.cacheService.get(key);
						// A cached entry is cleared when storage is unreadable or access$3300
						// returns false for its key; with isReadable() false, every cached entry
						// in the list is cleared.
						if (cacheItem.isCached() && (!storageReadable || !Audio52894.access$3300(activity, key)))
						{
							activity.cacheService.setCached(key, false);
							changed = true;
						}
						state = cacheItem.getState();
						// Queued entries are enqueued again only when storage is writable and the
						// item is downloadable and not local.
						if (storageWritable && state == CacheState.QUEUED)
						{
							if (entry.isDownloadable() && !entry.getSource().isLocal())
								activity.cacheService.enqueue(entry.getKey(), false, false);
						} else
						if (state == CacheState.PLAYING || state == CacheState.STREAMING)
						{
							// A PLAYING or STREAMING entry is set to STOPPED unless it is the
							// service's current item in the same playlist.
							if (!samePlaylist || !isCurrent)
							{
								activity.cacheService.setState(key, CacheState.STOPPED);
								changed = true;
							}
						}
					}
					// The current item's state is then set from the service: STREAMING or PLAYING
					// while playing, PAUSED while paused; in any other service state it is left
					// unchanged.
					if (samePlaylist && isCurrent)
						if (activity.service.isPlaying())
						{
							if (activity.service.isStreaming())
							{
								activity.cacheService.setState(key, CacheState.STREAMING);
								changed = true;
							} else
							{
								activity.cacheService.setState(key, CacheState.PLAYING);
								changed = true;
							}
						} else
						if (activity.service.isPaused())
						{
							activity.cacheService.setState(key, CacheState.PAUSED);
							changed = true;
						}
				}
			}

		} else
		{
			// Without a bound playback service, only the cached flags are checked and playback
			// states are left as they are.
			int count = activity.playlist.getCount();
			for (int index = 0; index < count; index++)
			{
				if (isCancelled())
					break;
				AudioItem entry = activity.playlist.getItem(index);
				if (entry != null)
				{
					String key = entry.getKey();
					if (activity.cacheService.contains(key))
					{
						CacheItem cacheItem = activity.cacheService.get(key);
						if (cacheItem.isCached() && (!storageReadable || !Audio52894.access$3300(activity, key)))
						{
							activity.cacheService.setCached(key, false);
							changed = true;
						}
					}
				}
			}

		}
		return Boolean.valueOf(changed);
	}

	protected final void onCancelled()
	{
	}

	protected final void onPostExecute(Object obj)
	{
		Boolean result = (Boolean)obj;
		// The adapter is refreshed only for a run that was not cancelled and that reported a
		// change.
		if (!isCancelled() && result.booleanValue())
		{
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called on a worker thread by AsyncTask; the params are passed on but never read.
	 */
	protected final Object doInBackground(Object params[])
	{
		return refreshCacheStates(params);
	}
}

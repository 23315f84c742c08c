/*
 * Runs in the background for the first audio list activity and updates each playlist item's cache
 * entry to match the preferences and the player. It drops cached flags that are no longer kept and
 * calls updateCache on queued auto-cache items whose target is unavailable. It stops items still
 * marked playing or streaming that are not current, and gives the current track its state from the
 * player. With no player bound it checks cached flags alone. Only an uncancelled run that changed
 * something redraws the list.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateRefreshTask4 extends AsyncTask
{
	/**
	 * Must be set before execute, since doInBackground reads it without checking for null.
	 */
	AudioListActivity activity;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		boolean changed;
		if (activity.playlist != null && activity.cacheService != null)
		{
			boolean cacheEnabled = PlaybackPrefs.isCacheEnabled();
			boolean autoCache = PlaybackPrefs.isAutoCacheEnabled();
			if (activity.service != null)
			{
				boolean samePlaylist = activity.playlist.isSamePlaylist(activity.service.getPlaylist());
				// isCurrent is always combined with samePlaylist below, so the item used when the
				// playlists differ never marks a row current.
				AudioItem current = samePlaylist ? activity.service.getCurrentItem() : AudioItem.empty();
				int count = activity.playlist.getItemCount();
				changed = false;
				// Stops early once the task is cancelled, and returns whatever changed up to that
				// point.
				for (int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem audioitem = activity.playlist.getItem(i);
					if (audioitem != null)
					{
						String key = audioitem.getKey();
						boolean isCurrent = audioitem.isSameAs(current);
						if (activity.cacheService.contains(key))
						{
							CacheItem cacheitem = activity.cacheService.getItem(key);
							// drop the cached flag unless caching is on and the item is kept
							if (cacheitem.isCached() && !(cacheEnabled && AudioListActivity.isKeptInCache(activity, key)))
							{
								activity.cacheService.setCached(key, false);
								changed = true;
							}
							CacheState state = cacheitem.getState();
							// The stop branch is an else-if, so a queued item under auto-cache is
							// never stopped here.
							if (autoCache && state == CacheState.QUEUED)
							{
								if (audioitem.isCacheable() && !audioitem.getCacheTarget().isAvailable())
									activity.cacheService.updateCache(audioitem.getKey(), false, false);
							}
							else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!samePlaylist || !isCurrent))
							{
								// Example: item A still shows STREAMING after the player switched
								// to B, so A becomes STOPPED and B is updated below.
								activity.cacheService.setState(key, CacheState.STOPPED);
								changed = true;
							}
						}
						// Applies even when the item has no cache entry yet; a stopped player sets
						// nothing for the current item.
						if (samePlaylist && isCurrent)
						{
							if (activity.service.isPlaying())
							{
								if (activity.service.isStreaming())
								{
									activity.cacheService.setState(key, CacheState.STREAMING);
									changed = true;
								}
								else
								{
									activity.cacheService.setState(key, CacheState.PLAYING);
									changed = true;
								}
							}
							else if (activity.service.isPaused())
							{
								activity.cacheService.setState(key, CacheState.PAUSED);
								changed = true;
							}
						}
					}
				}
			}
			else
			{
				// Without a player only the cached flag is checked, and play states stay as they
				// are.
				int count = activity.playlist.getItemCount();
				changed = false;
				for (int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem audioitem = activity.playlist.getItem(i);
					if (audioitem != null)
					{
						String key = audioitem.getKey();
						if (activity.cacheService.contains(key) && activity.cacheService.getItem(key).isCached()
								&& !(cacheEnabled && AudioListActivity.isKeptInCache(activity, key)))
						{
							activity.cacheService.setCached(key, false);
							changed = true;
						}
					}
				}
			}
		}
		else
		{
			if (activity.playlist != null)
			{
				AudioCacheService audiocacheservice = activity.cacheService;
			}
			// Either the playlist or the cache service is missing, so the task reports no change.
			changed = false;
		}
		// Wrapped in Boolean because the untyped AsyncTask hands results over as Object.
		return new Boolean(changed);
	}

	@Override
	protected final void onCancelled()
	{
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		obj = (Boolean)obj;
		// Changes found by a task that was later cancelled are not redrawn.
		if (!isCancelled() && ((Boolean) (obj)).booleanValue())
		{
			// The adapter is re-read here on the UI thread, and a missing adapter is skipped.
			obj = (BaseAdapter)activity.getListAdapter();
			if (obj != null)
				((BaseAdapter) (obj)).notifyDataSetChanged();
		}
	}
}

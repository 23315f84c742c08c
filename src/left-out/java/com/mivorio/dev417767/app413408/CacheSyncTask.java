/*
 * Reconciles the cache service's entries with the activity's playlist and storage off the UI
 * thread. It returns TRUE when any entry changed, and the list is then redrawn on the UI thread.
 * With a playback service it also resets stale playing or streaming marks and sets the current
 * track's state. Without one it only un-marks entries whose cached file is gone.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask extends AsyncTask
{
	/**
	 * Must be assigned before execute, as no constructor sets it; it is read from the background
	 * thread.
	 */
	Audio52120 activity;

	@Override
	protected final Object doInBackground(Object obj[])
	{
		boolean flag;
		// With no playlist or no cache service there is nothing to reconcile, so the result is
		// FALSE.
		if ( activity.playlist != null && activity.cacheService != null )
		{
			// Storage status is read once and reused for every item in the loop.
			boolean storageReadable = ExternalStorage.isReadable();
			boolean storageWritable = ExternalStorage.isWritable();
			if (activity.audioService != null)
			{
				// An item counts as current only when the service plays this same playlist;
				// otherwise the empty item matches nothing.
				boolean samePlaylist = activity.playlist.isSameAs(activity.audioService.getPlaylist());
				AudioItem currentItem;
				if(samePlaylist)
				{
					currentItem = activity.audioService.getCurrentItem();
				} else
				{
					currentItem = AudioItem.empty();
				}
				int count = activity.playlist.size();
				flag = false;
				// Cancellation is checked before each item, so cancel stops the pass between
				// items.
				for (int j = 0; j < count && !isCancelled(); j++)
				{
					AudioItem audioitem = activity.playlist.getItem(j);
					if (audioitem != null)
					{
						String url = audioitem.getUrl();
						boolean isCurrent = audioitem.isSameAs(currentItem);
						if (activity.cacheService.contains(url))
						{
							CacheItem cacheitem = activity.cacheService.get(url);
							// drop cache entries whose file can no longer be read
							if (cacheitem.isCached() && !(storageReadable && activity.cachedFileExists(url)))
							{
								activity.cacheService.setCached(url, false);
								flag = true;
							}
							CacheState cachestate = cacheitem.getState();
							// Queued entries start downloading only with writable storage, and
							// only for cacheable items that are not live streams.
							if (storageWritable && cachestate == CacheState.QUEUED)
							{
								if ( audioitem.isCacheable() && !audioitem.getSource().isLiveStream() )
									activity.cacheService.startDownload(audioitem.getUrl(), false, false);
							}
							else if ((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!samePlaylist || !isCurrent))
							{
								// An entry still marked playing or streaming that is not the
								// service's current item is reset to stopped.
								activity.cacheService.setState(url, CacheState.STOPPED);
								flag = true;
							}
						}
						// The current item's state comes from the service, even if it had no cache
						// entry: streaming or playing while playing, paused while paused, and
						// untouched otherwise.
						if (samePlaylist && isCurrent)
						{
							if (activity.audioService.isPlaying())
							{
								if (activity.audioService.isStreaming())
								{
									activity.cacheService.setState(url, CacheState.STREAMING);
									flag = true;
								} else
								{
									activity.cacheService.setState(url, CacheState.PLAYING);
									flag = true;
								}
							} else if (activity.audioService.isPaused())
							{
								activity.cacheService.setState(url, CacheState.PAUSED);
								flag = true;
							}
						}
					}
				}

			} else
			{
				int count = activity.playlist.size();
				flag = false;
				for (int j = 0; j < count && !isCancelled(); j++)
				{
					AudioItem audioitem = activity.playlist.getItem(j);
					if (audioitem != null)
					{
						String url = audioitem.getUrl();
						if (activity.cacheService.contains(url) && activity.cacheService.get(url).isCached()
								&& !(storageReadable && activity.cachedFileExists(url)))
						{
							activity.cacheService.setCached(url, false);
							flag = true;
						}
					}
				}

			}
		}
		else
		{
			flag = false;
		}
		return new Boolean(flag);
	}

	@Override
	protected final void onCancelled()
	{
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		// Redraws only when the task was not cancelled and at least one entry changed.
		if (!isCancelled() && (Boolean)obj)
		{
			BaseAdapter baseadapter = (BaseAdapter)activity.getListAdapter();
			if ( baseadapter != null )
				baseadapter.notifyDataSetChanged();
		}
	}
}

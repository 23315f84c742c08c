/*
 * Brings the cache service's per-item flags and states in line with the playlist and the player on
 * a background thread, then refreshes the list if anything changed. doInBackground walks every
 * playlist item and clears new flags. When the player service is bound, it also dequeues stale
 * queued items and syncs playing, streaming, paused and stopped states against the service's
 * current item. It returns whether a new flag or state was written, and onPostExecute uses that
 * result on the UI thread.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask27 extends AsyncTask<Object, Object, Object> {

	/**
	 * No constructor sets this, so it must be assigned before execute, because doInBackground
	 * reads it at once.
	 */
	Audio52389 activity;

	@Override
	protected final Object doInBackground(Object... params) 
	{
		boolean modified = false;

		if (activity.playlist != null && activity.audioCacheService != null)
		{
			boolean unplayed = PlaybackPrefs.keepUnplayed();
			boolean timeout = PlaybackPrefs.queueTimeoutEnabled();
			if (activity.audioService != null)
			{
				// When the activity's playlist is not the one the service plays, current is the
				// none item and no item counts as current.
				boolean islinked = activity.playlist.isLinkedTo(activity.audioService.getPlaylist());

				AudioItem current = islinked ? activity.audioService.getCurrentItem() : AudioItem.none();

				int count = activity.playlist.getCount();
				for (int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem pl = activity.playlist.getItem(i);
					if (pl != null)
					{
						String itemID = pl.getId();
						boolean isCurrentItem = pl.isSameAs(current);
						if (activity.audioCacheService.contains(itemID))
						{
							CacheItem cache = activity.audioCacheService.getItem(itemID);
							if (cache.isNew())
							{
								// A new flag is cleared unless keepUnplayed is on and the item is
								// still unplayed; with keepUnplayed off, every new item is
								// cleared.
								if (!unplayed || !activity.isUnplayed(itemID))
								{
									activity.audioCacheService.setNew(itemID, false);
									modified = true;
								}
							}
							CacheState cacheState = cache.getState();
							// A queued item is dequeued only when the timeout preference is on and
							// the item is downloadable from a non-live source, and this does not
							// set modified.
							if (timeout && cacheState == CacheState.QUEUED)
							{
								if (pl.isDownloadable())
								{
									if (!pl.getSource().isLive())
									{
										activity.audioCacheService.dequeue(pl.getId(), false, false);
									}
								}
							}
							else if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING)
							{
								if (!islinked || !isCurrentItem)
								{
									// The service is no longer playing or streaming this
									// item, so mark the cache item as stopped.
									activity.audioCacheService.setState(itemID, CacheState.STOPPED);
									modified = true;
								}
							}
						}
						// This runs whether or not the item is cached. With three items and item 2
						// current and playing but not streaming, an item 1 left PLAYING became
						// STOPPED above and item 2 is set to PLAYING here.
						if (islinked && isCurrentItem)
						{
							if (activity.audioService.isPlaying())
							{
								if (activity.audioService.isStreaming())
								{
									activity.audioCacheService.setState(itemID, CacheState.STREAMING);
									modified = true;
								}
								else
								{
									activity.audioCacheService.setState(itemID, CacheState.PLAYING);
									modified = true;
								}
							}
							else if (activity.audioService.isPaused())
							{
								activity.audioCacheService.setState(itemID, CacheState.PAUSED);
								modified = true;
							}
						}
					}
				}
			}
			else
			{
				// Without a player service only new flags are cleared, and states are left as they
				// are.
				int count = activity.playlist.getCount();
				for (int i = 0; i < count && !isCancelled(); i++)
				{
					AudioItem pl = activity.playlist.getItem(i);
					if (pl != null)
					{
						String itemID = pl.getId();
						if (activity.audioCacheService.contains(itemID))
						{
							CacheItem cache = activity.audioCacheService.getItem(itemID);
							if (cache.isNew())
							{
								if (!unplayed || !activity.isUnplayed(itemID))
								{
									activity.audioCacheService.setNew(itemID, false);
									modified = true;
								}
							}
						}
					}
				}
			}
		}

		return new Boolean(modified);
	}

	@Override
	protected final void onCancelled() 
	{
		// Do nothing
	}

	@Override
	protected final void onPostExecute(Object result) 
	{
		Boolean modified = (Boolean)result;
		// A cancelled task skips the refresh even if it already changed the cache.
		if (!isCancelled() && modified)
		{
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
			if (adapter != null)
			{
				adapter.notifyDataSetChanged();
			}
		}
	}

}

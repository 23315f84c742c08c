package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Reconciles each playlist item's cache entry with the playback service off the UI thread; player
 * must be set before execute().
 */
final class CacheSyncTask36 extends AsyncTask
{
	Audio52101 player;
	
	/**
	 * Brings the cache entries of the playlist's items in line with the playback service,
	 * on a background thread.
	 * 
	 * @return whether any cache entry changed, so the list needs to be redrawn.
	 */
	@Override
	protected final Object doInBackground(Object[] args)
	{
		boolean updated = false;
		
		if (player.playlist != null && player.cacheService != null)
		{
			// Only the item the service is playing should be marked as playing; others are reset.
			boolean reportErrors = PlaybackPrefs.isCacheKept();
			boolean caching = PlaybackPrefs.isAutoCache();
			
			if (player.service != null)
			{
				Playlist servicePlaylist = player.service.getPlaylist();
				// Items of a playlist other than the service's are never treated as playing; the
				// empty item matches none.
				boolean inService = player.playlist.matches(servicePlaylist);
				AudioItem playable = AudioItem.empty();
				if (inService)
					playable = player.service.getCurrentItem();
				
				int size = player.playlist.getSize();
				// Checks cancellation on every item so cancel(true) stops the pass early.
				for (int i = 0; i < size && !isCancelled(); i++)
				{
					AudioItem item = player.playlist.getItem(i);
					if (item != null)
					{
						String id = item.getKey();
						boolean playing = item.isSameAs(playable);
						if (player.cacheService.isTracked(id))
						{
							CacheItem cacheItem = player.cacheService.getItem(id);
							boolean available = cacheItem.isAvailable();
							if (available)
							{
								// With PlaybackPrefs.isCacheKept() false the entry is always
								// cleared; otherwise only when it is not in use.
								boolean canDelete = !reportErrors || !Audio52101.isInUse(player, id);
								if (canDelete)
								{
									player.cacheService.setAvailable(id, false);
									updated = true;
								}
							}
							
							CacheState state = cacheItem.getState();
							// With auto-caching on, queued entries skip the stop check and go to
							// the downloader instead.
							if (!caching || state != CacheState.QUEUED)
							{
								if (state == CacheState.PLAYING || state == CacheState.STREAMING)
								{
									// Tracks playing that shouldn't be are reset (this prevents several from playing).
									if (!inService || !playing)
									{
										player.cacheService.setStatus(id, CacheState.STOPPED);
										updated = true;
									}
								}
							}
							else
							{
								// Queued streams without a valid cache are handed to the downloader.
								if (item.isStream() && !item.getCache().isValid())
								{
									player.cacheService.download(item.getKey(), false, false);
								}
							}
						}
						
						// Runs after the reset above, so the current item ends up PLAYING,
						// STREAMING or PAUSED even if it was just stopped.
						if (inService && playing)
						{
							if (player.service.isPlaying())
							{
								if (player.service.isStreaming())
								{
									player.cacheService.setStatus(id, CacheState.STREAMING);
									updated = true;
								}
								else
								{
									player.cacheService.setStatus(id, CacheState.PLAYING);
									updated = true;
								}
							}
							else if (player.service.isPaused())
							{
								player.cacheService.setStatus(id, CacheState.PAUSED);
								updated = true;
							}
						}
					}
				}
			}
			else
			{
				// If there is no service playing, just clean up the cache a little.
				int size = player.playlist.getSize();
				// Without a service only availability is cleared; playback states are left
				// untouched.
				for (int i = 0; i < size && !isCancelled(); i++)
				{
					AudioItem item = player.playlist.getItem(i);
					if (item != null)
					{
						String id = item.getKey();
						if (player.cacheService.isTracked(id))
						{
							CacheItem cacheItem = player.cacheService.getItem(id);
							boolean available = cacheItem.isAvailable();
							if (available)
							{
								boolean canDelete = !reportErrors || !Audio52101.isInUse(player, id);
								if (canDelete)
								{
									player.cacheService.setAvailable(id, false);
									updated = true;
								}
							}
						}
					}
				}
			}
		}
		
		// Update the display, if necessary.
		return new Boolean(updated);
	}

	@Override
	protected final void onCancelled()
	{
	}

	@Override
	protected final void onPostExecute(Object o)
	{
	    Boolean updated = (Boolean)o;
		// A cancelled task never refreshes the list, even if entries changed.
		if (!isCancelled() && updated.booleanValue())
		{
			BaseAdapter adapter = (BaseAdapter)player.getListAdapter();
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}
}

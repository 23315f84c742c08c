package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Brings the cache state of every track in the player's playlist up to date
 * in the background, and refreshes the list afterwards if anything changed.
 */
final class CacheSyncTask29 extends AsyncTask
{
	/**
	 * The player whose playlist is synced.
	 */
	Audio57231 player;


	CacheSyncTask29()
	{
		super();
	}

	/**
	 * Returns whether any cache state was changed.
	 */
	@Override
	protected final Object doInBackground(Object[] args)
	{
		// True when any availability or status was changed, so the list only redraws when needed.
		boolean result = false;

		// With no playlist or cache service there is nothing to check, and the result stays false.
		if (player.playlist != null && player.audioCacheService != null)
		{
			boolean storageReadable = PodcastPreferences.isStorageReadable();
			boolean storageWritable = PodcastPreferences.isStorageWritable();

			// Without the audio service no track can be playing, so only availability is checked
			// in the else branch.
			if (player.audioService != null)
			{
				// Check if we are playing this playlist
				boolean playingPlaylist = player.playlist.isSamePlaylist(player.audioService.getPlaylist());
				// If we are, get the current track object
				AudioItem currentTrack = AudioItem.empty();
				if (playingPlaylist)
				{
					currentTrack = player.audioService.getCurrentItem();
				}
				
				// Loop through all the tracks in the player's current 
				// playlist and make sure their cache status is correct.
				int numItems = player.playlist.size();
				// Cancellation is checked on each item so a long playlist stops soon after cancel.
				for (int i = 0; i < numItems && !isCancelled(); ++i)
				{
					AudioItem item = player.playlist.getItem(i);
					
					// Null entries are skipped and changing nothing.
					if (item != null)
					{
						String trackId = item.getUri();
	
						// Check if the given item is the current track
						boolean isCurrentTrack = AudioItem.isSameTrack(item, currentTrack);
						
						// If we have a cache state for the track
						if (player.audioCacheService.isTracked(trackId))
						{
							CacheItem cacheItem = player.audioCacheService.getItem(trackId);
							// An available track stays available only when storage is readable
							// and the player's check passes for the id.
							if (cacheItem.isCached())
							{
								// Mark the item unavailable unless storage is
								// readable and the track passes the player's check
								if (!storageReadable || !player.isTrackCached(trackId))
								{
									player.audioCacheService.setAvailable(trackId, false);
									result = true;
								}
							}
							
							CacheState cacheState = cacheItem.getState();
							// QUEUED tracks are only acted on when storage is writable, and
							// only remote tracks with unfinished downloads start.
							if (storageWritable && cacheState == CacheState.QUEUED)
							{
								// Start the queued download if it isn't complete yet
								if (item.isCacheable() && !item.getTrackType().isLiveStream())
								{
									player.audioCacheService.download(item.getUri(), false, false);
								}
							}
							else if ((cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) && 
									(!playingPlaylist || !isCurrentTrack))
							{
								player.audioCacheService.setStatus(trackId, CacheState.STOPPED);
								result = true;
							}
						}
						
						// If we are in the current playlist and this is the current track
						if (playingPlaylist && isCurrentTrack)
						{
							// If we are in a playing state
							if (player.audioService.isPlaying())
							{
								if (player.audioService.isStreaming())
								{
									player.audioCacheService.setStatus(trackId, CacheState.STREAMING);
									result = true;
								}
								else
								{
									player.audioCacheService.setStatus(trackId, CacheState.PLAYING);
									result = true;
								}
							}
							else if (player.audioService.isPaused())
							{
								player.audioCacheService.setStatus(trackId, CacheState.PAUSED);
								result = true;
							}
						}
					}
				}
			}
			else
			{
				// Loop through all the tracks in the player's current playlist and
				// make sure their availability status is correct.
				int numItems = player.playlist.size();
				// This loop checks availability only, because without the service no status can be
				// known.
				for (int i = 0; i < numItems && !isCancelled(); ++i)
				{
					AudioItem item = player.playlist.getItem(i);
					
					if (item != null)
					{
						String trackId = item.getUri();

						// If we have a cache state for the track
						if (player.audioCacheService.isTracked(trackId))
						{
							CacheItem cacheItem = player.audioCacheService.getItem(trackId);
							if (cacheItem.isCached())
							{
								if (!storageReadable || !player.isTrackCached(trackId))
								{
									player.audioCacheService.setAvailable(trackId, false);
									result = true;
								}
							}
						}
					}
				}
			}
		}
		else
		{
			if (player.playlist != null)
			{
				AudioCacheService service = player.audioCacheService;
			}
		}
		
		// The Boolean is returned as an Object because the task is declared raw.
		return new Boolean(result);
	}
	
	@Override protected final void onCancelled()
	{
	}

	/**
	 * Refreshes the list on the UI thread if something was changed.
	 */
	@Override
	protected final void onPostExecute(Object result)
	{
		Boolean updateNeeded = (Boolean) result;
		
		// A cancelled task does not touch the list even when its work changed something.
		if (!isCancelled() && updateNeeded)
		{
			// Update the playlist since something was changed
			BaseAdapter listAdapter = (BaseAdapter) player.getListAdapter();
			if (listAdapter != null)
			{
				listAdapter.notifyDataSetChanged();
			}
		}
	}
}

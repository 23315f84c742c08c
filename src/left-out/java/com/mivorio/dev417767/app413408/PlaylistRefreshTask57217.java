package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Updates the visual state of the playlist to reflect the current state of cached and playing items.
 */

final class PlaylistRefreshTask57217 extends AsyncTask<Object, Object, Object>
{
	/**
	 * Must be assigned before execute(), because doInBackground dereferences it without a null
	 * check.
	 */
	Audio57217 audio;

	/**
	 * Returns true when any cache state was changed, which lets onPostExecute skip a redraw when
	 * nothing moved.
	 */
	@Override
	protected final Object doInBackground(Object[] params)
	{
		Playlist playlist;
		boolean selectedStateChanged = false;

		// With no playlist or no cache service there is nothing to compare, so the result stays
		// false.
		if ((audio.playlist == null) || (null == audio.cacheService)) selectedStateChanged = false;
		else
		{
			final int itemCount;
			AudioItem tmpItem;
			String fileName;
			final boolean downloadsEnabled;
			final boolean queueEnabled;

			// Both preferences are read once per run, so a change made part way through a pass
			// takes effect on the next pass.
			downloadsEnabled = CachePreferences.isDownloadEnabled();
			queueEnabled = CachePreferences.isQueueEnabled();

			if (audio.audioService == null)
			{
				// There is no service connection, so the only thing we can do is to delete background downloads if the
				// preference for downloads has been unselected
				playlist = audio.playlist;
				itemCount = playlist.size();

				// Cancellation is checked before each item, so a cancelled task stops partway and
				// returns whatever it has flagged so far.
				for (int i = 0; (i < itemCount) && (!isCancelled()); i++)
				{
					tmpItem = playlist.getItem(i);

					// Null playlist slots are skipped rather than treated as errors.
					if (tmpItem == null) continue;

					fileName = tmpItem.getFileName();

					if (audio.cacheService.isCached(fileName)) // is item cached
					{
						if (audio.cacheService.getItem(fileName).isBackgroundDownload()) // is item a background download
						{
							// Remove it if the downloads preference has been turned off
							if (!downloadsEnabled || !Audio57217.isActive(audio, fileName))
							{
								audio.cacheService.removeItem(fileName, false);
								// We need to flag that something changed
								selectedStateChanged = true;
							}
						}
					}
				}
			}
			else
			{
				playlist = audio.playlist;
				AudioItem playbackItem;

				// When the service is playing another playlist, the empty item is used as the
				// current one, so no item here matches and all PLAYING or STREAMING items are
				// stopped.
				final boolean playlistIsPlaying = playlist.isSamePlaylist(audio.audioService.getPlaylist());

				if (playlistIsPlaying) playbackItem = audio.audioService.getCurrentItem();
				else playbackItem = AudioItem.empty();

				itemCount = playlist.size();
				boolean currentPlaybackItem;

				for (int i = 0; (i < itemCount) && (!isCancelled()); i++)
				{
					tmpItem = playlist.getItem(i);

					if (tmpItem == null) continue;

					fileName = tmpItem.getFileName();
					currentPlaybackItem = tmpItem.isSameItem(playbackItem);

					if (audio.cacheService.isCached(fileName)) // is item cached
					{
						final CacheItem tmpCacheItem = audio.cacheService.getItem(fileName);
						if (tmpCacheItem.isBackgroundDownload()) // is item a background download
						{
							// Remove it if the downloads preference has been turned off
							if (!downloadsEnabled || !Audio57217.isActive(audio, fileName))
							{
								audio.cacheService.removeItem(fileName, false);
								selectedStateChanged = true;
							}
						}

						// Next check if this item is currently in the playlist and that we still
						// want to have it in the cache queue
						final CacheState tmpItemState = tmpCacheItem.getState();
						// Only items still in QUEUED state are considered, and only while the
						// queue preference is on.
						if (queueEnabled && (tmpItemState == CacheState.QUEUED))
						{
							if (tmpItem.shouldDownload()) // AudioItem should be downloaded
							{
								if (!tmpItem.getEncodingState().isEncoding()) // This item is not currently encoding
								{
									// A QUEUED item that should download and is not encoding starts
									// downloading here.
									audio.cacheService.download(tmpItem.getFileName(), false, false);
								}
							}
						}
						else if ((tmpItemState == CacheState.PLAYING) || (tmpItemState == CacheState.STREAMING))
						{
							// Two reasons to stop: nothing is playing, or this item is not the
							// current item
							if (!playlistIsPlaying || !currentPlaybackItem)
							{
								audio.cacheService.setState(fileName, CacheState.STOPPED);
								selectedStateChanged = true;
							}
						}
					}

					// Runs after the stop check above, so the current item's PLAYING, STREAMING or
					// PAUSED state is written last and wins for this pass.
					if (playlistIsPlaying)
					{
						if (currentPlaybackItem)
						{
							if (audio.audioService.isPlaying())
							{
								if (audio.audioService.isStreaming())
								{
									audio.cacheService.setState(fileName, CacheState.STREAMING);
								}
								else audio.cacheService.setState(fileName, CacheState.PLAYING);
								selectedStateChanged = true;
							}
							else if (audio.audioService.isPaused())
							{
								audio.cacheService.setState(fileName, CacheState.PAUSED);
								selectedStateChanged = true;
							}
						}
					}
				}
			}
		}

		// Boxed because the AsyncTask result type is Object; onPostExecute unboxes it.
		return new Boolean(selectedStateChanged);
	}

	@Override
	protected final void onCancelled()
	{
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		final Boolean finalResult = (Boolean)result;

		// A cancelled task never refreshes the list, even if it changed states before it stopped.
		if (!isCancelled() && finalResult)
		{
			final BaseAdapter tmpAdapter;

			tmpAdapter = (BaseAdapter) audio.getListAdapter();
			if (tmpAdapter != null) tmpAdapter.notifyDataSetChanged();
		}
	}
}

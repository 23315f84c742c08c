/*
 * Runs in the background to reconcile the cache service's per-url records with the playlist that
 * Audio52073 holds and with what the audio service is doing. When anything changed, it refreshes
 * the list adapter on the UI thread. doInBackground walks the playlist items and clears the cached
 * flag of entries that can't be confirmed. It also resets stale PLAYING or STREAMING states to
 * STOPPED, re-requests QUEUED items and stamps the current item's live state. onPostExecute reads
 * the Boolean result and redraws only when the task was not cancelled and something changed.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class AudioLoadTask extends AsyncTask
{
	Audio52073 audio;

	protected final Object doInBackground(Object params[])
	{
		boolean changed;
		// Without both a playlist and a cache service there is nothing to reconcile, so the result
		// is false.
		if(audio.playlist != null && audio.audioCacheService != null)
		{
			// Storage state is sampled once before the loop, so every item is judged against the
			// same readable and writable values.
			boolean storageReadable = StorageUtils.isReadable();
			boolean storageWritable = StorageUtils.isWritable();
			if(audio.audioService != null)
			{
				// When this playlist is not the one the service holds, AudioItem.empty() becomes
				// the current item, and no playlist item is treated as current.
				boolean isCurrentPlaylist = audio.playlist.isSameAs(audio.audioService.getPlaylist());
				AudioItem currentItem = isCurrentPlaylist ? audio.audioService.getCurrentItem() : AudioItem.empty();
				int count = audio.playlist.size();
				boolean updated = false;
				int index = 0;
				do
				{
					// changed is copied from updated at the top of each pass, so it holds the
					// latest value whether the loop ends at the list's end or on cancellation.
					changed = updated;
					if(index >= count || isCancelled())
						break;
					AudioItem item = audio.playlist.get(index);
					if(item != null)
					{
						String url = item.getUrl();
						boolean isCurrentItem = item.isSameAs(currentItem);
						if(audio.audioCacheService.contains(url))
						{
							CacheItem cacheitem = audio.audioCacheService.getItem(url);
							// A cached entry is demoted when storage is unreadable or when the
							// activity's check on the url returns false.
							if(cacheitem.isCached() && (!storageReadable || !Audio52073.access$3300(audio, url)))
							{
								audio.audioCacheService.setCached(url, false);
								updated = true;
							}
							CacheState cachestate = cacheitem.getState();
							// A QUEUED entry is re-requested only when storage is writable and the
							// item is cacheable and not local. In every other case a PLAYING or
							// STREAMING state on any item other than the service's current one
							// becomes STOPPED.
							if(!storageWritable || cachestate != CacheState.QUEUED)
							{
								if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!isCurrentPlaylist || !isCurrentItem))
								{
									audio.audioCacheService.setState(url, CacheState.STOPPED);
									updated = true;
								}
							} else
							if(item.isCacheable() && !item.getSource().isLocal())
								audio.audioCacheService.requestCache(item.getUrl(), false, false);
						}
						// The current item's state is overwritten from the service: playing gives
						// STREAMING or PLAYING, paused gives PAUSED, and any other state leaves it
						// alone. Because this runs after the reset above, the current item ends
						// with the live value.
						if(isCurrentPlaylist && isCurrentItem)
							if(audio.audioService.isPlaying())
							{
								if(audio.audioService.isStreaming())
								{
									audio.audioCacheService.setState(url, CacheState.STREAMING);
									updated = true;
								} else
								{
									audio.audioCacheService.setState(url, CacheState.PLAYING);
									updated = true;
								}
							} else
							if(audio.audioService.isPaused())
							{
								audio.audioCacheService.setState(url, CacheState.PAUSED);
								updated = true;
							}
					}
					index++;
				} while(true);
			} else
			{
				// With no audio service bound, only the cached flags are checked and playback
				// states are left as they are.
				int count = audio.playlist.size();
				boolean updated = false;
				for(int index = 0; index < count && !isCancelled(); index++)
				{
					AudioItem item = audio.playlist.get(index);
					if(item != null)
					{
						String url = item.getUrl();
						if(audio.audioCacheService.contains(url) && audio.audioCacheService.getItem(url).isCached() && (!storageReadable || !Audio52073.access$3300(audio, url)))
						{
							audio.audioCacheService.setCached(url, false);
							updated = true;
						}
					}
				}

				changed = updated;
			}
		} else
		{
			if(audio.playlist != null)
			{
				AudioCacheService audiocacheservice = audio.audioCacheService;
			}
			changed = false;
		}
		return new Boolean(changed);
	}

	protected final void onCancelled()
	{
	}

	protected final void onPostExecute(Object result)
	{
		boolean changed = ((Boolean)result).booleanValue();
		// A cancelled task or an unchanged result skips the redraw; a null adapter also skips it.
		if(!isCancelled() && changed)
		{
			BaseAdapter baseadapter = (BaseAdapter)audio.getListAdapter();
			if(baseadapter != null)
				baseadapter.notifyDataSetChanged();
		}
	}
}

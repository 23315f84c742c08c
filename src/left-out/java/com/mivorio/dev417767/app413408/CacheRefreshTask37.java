package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background pass that reconciles cache states with the playlist and the service; returns whether
 * the list needs redrawing.
 */
final class CacheRefreshTask37 extends AsyncTask<Object, Object, Boolean>
{
Audio57235 audio;

protected final Boolean doInBackground (final Object[] params)
{
int i;
int count;
String key;
boolean nowPlaying;
boolean redrawList;
CacheItem cacheItem;
CacheState cacheState;
AudioItem audioItem;
AudioItem activeItem;

// Assume no redraw will be needed after scan
redrawList = false;

// Needs both a playlist and a cache service; with either missing the task does nothing and reports
// no redraw.
if (audio.playlist != null && audio.cacheService != null)
	{
	// Get relevant preferences
	final boolean autoDelete = PlaybackPrefs.isAutoDeleteEnabled ();
	final boolean keepQueued = PlaybackPrefs.isKeepQueuedEnabled ();

	if (audio.audioService != null)
		{
		// Get currently active track if the service is playing this playlist
		nowPlaying = audio.playlist.matches (audio.audioService.getPlaylist ());
		// When the service plays another playlist, AudioItem.none() stands in, so no item counts
		// as active.
		activeItem = nowPlaying ? audio.audioService.getCurrentItem () : AudioItem.none ();
		
		// Scan through playlist to maintain cache state
		count = audio.playlist.size ();

		// Checking isCancelled on every step lets a cancelled scan stop early on long playlists.
		for (i = 0; i < count && !isCancelled (); i++)
			{
			audioItem = audio.playlist.get (i);

			if (audioItem != null)
				{
				key = audioItem.getKey ();
				final boolean isActiveItem = audioItem.matches (activeItem);
				
				// Check for orphaned cached items
				if (audio.cacheService.contains (key))
					{
					cacheItem = audio.cacheService.get (key);
					
					// Orphans kept under auto-delete are checked items, left for that feature to
					// handle.
					if (cacheItem.isOrphaned ())
						{
						// Delete unless auto-delete is on and the item is checked
						if (!autoDelete || !audio.getChecked (key))
							{
							audio.cacheService.delete (key, false);
							redrawList = true;
							}
						}
						
					// State is read from the item fetched before any delete, so a just-deleted
					// orphan is still checked against its old state.
					cacheState = cacheItem.getState ();
						
					// With keep-queued on, a queued item only restarts its download; the
					// stale-active check is skipped.
					if (keepQueued && cacheState == CacheState.QUEUED)
						{
						// Track is queued for offline download, trigger the download
						if (audioItem.isDownloadable () && !audioItem.getDownload ().isComplete ())
							{audio.cacheService.download (audioItem.getKey (), false, false);}
						}
					else
						{
						// Check for tracks incorrectly flagged as active
						if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING)
							{
							// PLAYING or STREAMING is only valid for the active item of the
							// playlist the service is playing.
							if (!nowPlaying || !isActiveItem)
								{
								audio.cacheService.setState (key, CacheState.STOPPED);
								redrawList = true;
								}
							}
						}
					}
					
				// Fix cache state for current track if it's different from expected
				if (nowPlaying && isActiveItem)
					{
					// Sets the active item's state every pass, so a redraw is reported whenever
					// the service is playing or paused.
					if (audio.audioService.isPlaying ())
						{
						if (audio.audioService.isStreaming ())
							{
							audio.cacheService.setState (key, CacheState.STREAMING);
							redrawList = true;
							}
						else
							{
							audio.cacheService.setState (key, CacheState.PLAYING);
							redrawList = true;
							}
						}
					else if (audio.audioService.isPaused ())
						{
						audio.cacheService.setState (key, CacheState.PAUSED);
						redrawList = true;
						}
					}
				}
			}
		}
	else
		{
		// No audio service; can only scan through list to maintain cache state
		count = audio.playlist.size ();

		// Without an audio service, active states cannot be checked, so only orphan cleanup runs.
		for (i = 0; i < count && !isCancelled (); i++)
			{
			audioItem = audio.playlist.get (i);

			if (audioItem != null)
				{
				key = audioItem.getKey ();
				
				// Check for orphaned cached items
				if (audio.cacheService.contains (key) && audio.cacheService.get (key).isOrphaned ())
					{
					// Delete unless auto-delete is on and the item is checked
					if (!autoDelete || !audio.getChecked (key))
						{
						audio.cacheService.delete (key, false);
						redrawList = true;
						}
					}
				}
			}
		}
	}
else
	{
	// No playlist or cache service bound, can't do anything
	if (audio.playlist != null)
		{}
	}

// true means at least one cache entry changed.
return new Boolean (redrawList);
}

protected final void onPostExecute (final Boolean result)
{
// A cancelled task never redraws, even if the scan changed entries.
if (!isCancelled () && result)
	{
	final BaseAdapter playlistAdapter = (BaseAdapter)audio.getListAdapter ();

	if (playlistAdapter != null)
		{playlistAdapter.notifyDataSetChanged ();}
	}

return;
}

protected final void onCancelled ()
{}
}

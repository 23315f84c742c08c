/*
 * Reconciles the cache records of an Audio52115 playlist on a background thread and returns true
 * when any record was altered, which makes onPostExecute refresh the list adapter. The constructor
 * does not set audio, so it must be assigned before execute(). If the playlist or the cache
 * service is missing, the task returns false without looking at anything.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTaskAlt extends AsyncTask {
	Audio52115 audio;

	protected final Object doInBackground(Object params[])
	{
		boolean changed;
		if(audio.playlist != null && audio.cacheService != null) {
			boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
			boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();
			if(audio.audioService != null) {
				// isCurrentItem only matters together with isCurrentPlaylist, because a foreign
				// playlist leaves currentItem as AudioItem.empty() and every current-item write
				// checks both.
				boolean isCurrentPlaylist = audio.playlist.isSameAs(audio.audioService.getPlaylist());
				AudioItem currentItem;
				if(isCurrentPlaylist)
					currentItem = audio.audioService.getCurrentItem();
				else
					currentItem = AudioItem.empty();
				int count = audio.playlist.size();
				changed = false;
				for(int i = 0; i < count; i++) {
					// Cancellation is checked once per item; records changed before it stay
					// changed, and the list is not refreshed.
					if(isCancelled())
						break;
					AudioItem item = audio.playlist.get(i);
					if(item != null) {
						String s = item.getUrl();
						boolean isCurrentItem = item.isSameAs(currentItem);
						if(audio.cacheService.contains(s)) {
							CacheItem cacheitem = audio.cacheService.get(s);
							// The cached flag is dropped when caching is disabled or when
							// access$3300 gives false for this URL.
							if(cacheitem.isCached() && (!cachingEnabled || !Audio52115.access$3300(audio, s))) {
								audio.cacheService.setCached(s, false);
								changed = true;
							}
							CacheState cachestate = cacheitem.getState();
							if(autoDownload && cachestate == CacheState.QUEUED) {
								if(item.isDownloadable() && !item.getSource().isLocal())
									audio.cacheService.queueDownload(item.getUrl(), false, false);
							} else if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!isCurrentPlaylist || !isCurrentItem)) {
								// Only an entry that is not the playing item of this playlist is
								// moved from PLAYING or STREAMING to STOPPED; a QUEUED entry never
								// ends up here.
								audio.cacheService.setState(s, CacheState.STOPPED);
								changed = true;
							}
						}
						// The service decides the current item's state: STREAMING or PLAYING while
						// playing, PAUSED when paused, and no write when stopped; a write counts
						// as a change even if nothing differed.
						if(isCurrentPlaylist && isCurrentItem)
							if(audio.audioService.isPlaying()) {
								if(audio.audioService.isStreaming()) {
									audio.cacheService.setState(s, CacheState.STREAMING);
									changed = true;
								} else {
									audio.cacheService.setState(s, CacheState.PLAYING);
									changed = true;
								}
							} else if(audio.audioService.isPaused()) {
								audio.cacheService.setState(s, CacheState.PAUSED);
								changed = true;
							}
					}
				}
			} else {
				// With no playback service, this pass only clears stale cached flags.
				int count = audio.playlist.size();
				changed = false;
				for(int i = 0; i < count; i++) {
					if(isCancelled())
						break;
					AudioItem item = audio.playlist.get(i);
					if(item != null) {
						String s = item.getUrl();
						if(audio.cacheService.contains(s) && audio.cacheService.get(s).isCached() && (!cachingEnabled || !Audio52115.access$3300(audio, s))) {
							audio.cacheService.setCached(s, false);
							changed = true;
						}
					}
				}
			}
		} else {
			if(audio.playlist != null) {
				AudioCacheService cacheservice = audio.cacheService;
			}
			changed = false;
		}
		return new Boolean(changed);
	}

	protected final void onCancelled()
	{
	}

	protected final void onPostExecute(Object obj)
	{
		Boolean result = (Boolean)obj;
		if(!isCancelled() && result.booleanValue()) {
			BaseAdapter listAdapter = (BaseAdapter)audio.getListAdapter();
			if(listAdapter != null)
				listAdapter.notifyDataSetChanged();
		}
	}

	CacheRefreshTaskAlt()
	{
	}
}

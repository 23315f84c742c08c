/*
 * Brings each playlist entry's cache record in line with the caching preferences and the playback
 * service in the background, and returns whether any record changed so that onPostExecute can
 * redraw the list. The audio field has to be assigned before execute(), since the constructor
 * leaves it null. Without a playlist or a cache service, nothing is examined and the result is
 * false.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheRefreshTask extends AsyncTask {
	Audio52114 audio;

	protected final Object doInBackground(Object params[])
	{
		boolean changed;
		if(audio.playlist != null && audio.cacheService != null) {
			boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
			boolean autoDownload = PlaybackPrefs.isAutoDownloadEnabled();
			if(audio.audioService != null) {
				// The service's current item is used only when the service holds this same
				// playlist; otherwise currentItem is AudioItem.empty(), and every current-item
				// state write below also requires isCurrentPlaylist.
				boolean isCurrentPlaylist = audio.playlist.isSameAs(audio.audioService.getPlaylist());
				AudioItem currentItem;
				if(isCurrentPlaylist)
					currentItem = audio.audioService.getCurrentItem();
				else
					currentItem = AudioItem.empty();
				int count = audio.playlist.size();
				changed = false;
				for(int i = 0; i < count; i++) {
					// A cancelled run stops between items; records already updated stay updated
					// and the list is not redrawn.
					if(isCancelled())
						break;
					AudioItem item = audio.playlist.get(i);
					if(item != null) {
						String s = item.getUrl();
						boolean isCurrentItem = item.isSameAs(currentItem);
						if(audio.cacheService.contains(s)) {
							CacheItem cacheitem = audio.cacheService.get(s);
							// A cached record loses its flag when caching is off or when
							// access$3300 returns false for the URL.
							if(cacheitem.isCached() && (!cachingEnabled || !Audio52114.access$3300(audio, s))) {
								audio.cacheService.setCached(s, false);
								changed = true;
							}
							CacheState cachestate = cacheitem.getState();
							if(autoDownload && cachestate == CacheState.QUEUED) {
								if(item.isDownloadable() && !item.getSource().isLocal())
									audio.cacheService.queueDownload(item.getUrl(), false, false);
							} else if((cachestate == CacheState.PLAYING || cachestate == CacheState.STREAMING) && (!isCurrentPlaylist || !isCurrentItem)) {
								// A record still marked PLAYING or STREAMING that is not the
								// service's current item is reset to STOPPED; QUEUED records are
								// never reset here.
								audio.cacheService.setState(s, CacheState.STOPPED);
								changed = true;
							}
						}
						// changed is set whenever the current item is playing or paused, even if
						// the stored state already matched, so such runs always redraw the list.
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
				// Without a playback service, only cached flags are cleared and play states are
				// not touched.
				int count = audio.playlist.size();
				changed = false;
				for(int i = 0; i < count; i++) {
					if(isCancelled())
						break;
					AudioItem item = audio.playlist.get(i);
					if(item != null) {
						String s = item.getUrl();
						if(audio.cacheService.contains(s) && audio.cacheService.get(s).isCached() && (!cachingEnabled || !Audio52114.access$3300(audio, s))) {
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

	CacheRefreshTask()
	{
	}
}

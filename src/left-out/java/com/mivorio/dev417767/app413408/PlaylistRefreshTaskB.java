/*
 * Background pass that brings the cache service's per-item state for Audio52103's playlist in line
 * with playback. For each tracked item it clears the available flag, unless keep-cached is on and
 * the item is playing. It also starts prefetch downloads for queued streams that have metadata,
 * and sets stale PLAYING or STREAMING entries to STOPPED. The current item then gets PLAYING,
 * STREAMING or PAUSED from the audio service. Without an audio service, only the available flag is
 * handled. The returned flag says whether anything changed, and onPostExecute uses it to refresh
 * the list.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class PlaylistRefreshTaskB extends AsyncTask {

	Audio52103 activity;
	
	@Override
	protected void onCancelled() {
	}
	
	@Override
	protected Object doInBackground(Object[] params) {		
		boolean didWork = false;
		
		if(activity.playlist != null && activity.cacheService != null) {
			boolean keepCached = PlaybackPrefs.isKeepCached();
			boolean enablePrefetch = PlaybackPrefs.isPrefetchEnabled();
			if(activity.audioService != null) {
				// When the activity's playlist is not the one the service plays, an empty item is
				// used as the playing item; isCurrentItem then never matters, because every later
				// use also needs isForCurrentPlaylist.
				boolean isForCurrentPlaylist = activity.playlist.isSameSource(activity.audioService.getPlaylist());
				AudioItem playingItem;
				if(isForCurrentPlaylist) {
					playingItem = activity.audioService.getCurrentItem();
				} else {
					playingItem = AudioItem.empty();
				}
				int count = activity.playlist.size();
				for(int i = 0; i < count; i++) {
					// Cancellation is checked once per item, so a cancelled task stops between
					// items and returns whatever it changed so far.
					if(isCancelled()) {
						break;
					}
					
					AudioItem item = activity.playlist.get(i);
					if(item != null) {
						String key = item.getKey();
						boolean isCurrentItem = item.isSameTrack(playingItem);
						if(activity.cacheService.isTracked(key)) {
							CacheItem cacheItem = activity.cacheService.getItem(key);
							if(cacheItem.isAvailable()) {
								if(!keepCached || !Audio52103.isPlayingItem(activity, key)) {
									activity.cacheService.setAvailable(key, false);
									didWork = true;
								}
							}
							
							CacheState status = cacheItem.getStatus();
							// Prefetch starts only for QUEUED items that are streams with
							// non-empty metadata.
							if(enablePrefetch && status == CacheState.QUEUED) {
								if(item.isStream() && !item.getMetadata().isEmpty()) {
									activity.cacheService.download(item.getKey(), false, false);
								}
							} else if(status == CacheState.PLAYING || status == CacheState.STREAMING) {
								if(!isForCurrentPlaylist || !isCurrentItem) {
									activity.cacheService.setStatus(key, CacheState.STOPPED);
									didWork = true;
								}
							}
						}
						
						if(isForCurrentPlaylist && isCurrentItem) {							
							if(activity.audioService.isPlaying()) {
								if(activity.audioService.isStreaming()) {
									activity.cacheService.setStatus(key, CacheState.STREAMING);
									didWork = true;
								} else {
									activity.cacheService.setStatus(key, CacheState.PLAYING);
									didWork = true;
								}
							} else if(activity.audioService.isPaused()) {
								activity.cacheService.setStatus(key, CacheState.PAUSED);
								didWork = true;
							}
						} 
					}
				}
			} else {
				int count = activity.playlist.size();
				for(int i = 0; i < count; i++) {
					if(isCancelled()) {
						break;
					}
					
					AudioItem item = activity.playlist.get(i);
					if(item != null) {
						String key = item.getKey();
						if(activity.cacheService.isTracked(key)) {
							CacheItem cacheItem = activity.cacheService.getItem(key);
							if(cacheItem.isAvailable()) {
								if(!keepCached || !Audio52103.isPlayingItem(activity, key)) {
									activity.cacheService.setAvailable(key, false);
									didWork = true;
								}
							}
						}
					}
				}
			}
		}
		
		// The flag is boxed because the raw AsyncTask passes its result as Object.
		return new Boolean(didWork);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		Boolean didWork = (Boolean)result;
		// The list is not refreshed after cancellation or when nothing changed.
		if(!isCancelled() && didWork) {
			BaseAdapter adapter = (BaseAdapter)activity.getListAdapter();
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

}

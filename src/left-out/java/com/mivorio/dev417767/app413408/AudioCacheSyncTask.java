package com.mivorio.dev417767.app413408;

final class AudioCacheSyncTask extends android.os.AsyncTask {

	Audio52077 screen;  // audio screen which owns the task

	/**
	 * Executes a sync task on a background thread which synchronizes the currently
	 * playing audio item with its matching item in the playlist, making sure they
	 * have correct playback states and cache states.
	*
	 * @param	params	parameters to pass to the task (not used)
	 * @return			true if the playlist view should be refreshed; false otherwise
	 */
	protected final Object doInBackground(Object[] params){
		boolean doRefresh = false;
		// Without a playlist or a bound cache service there is nothing to sync, so no refresh is
		// requested.
		if ((this.screen.playlist == null) || (this.screen.cacheService == null)){
			return new Boolean(doRefresh);
		}
		boolean cacheCompletedOnly = AudioPreferences.isCachingEnabled();
		boolean cacheNextAudioItem = AudioPreferences.isPrecachingEnabled();
		if (this.screen.service != null){
			// The current item only counts when the service plays this very playlist; otherwise an
			// empty item is used, so no row matches as playing.
			boolean playlistHasCurrentItem = this.screen.playlist.isSameAs(this.screen.service.getPlaylist());
			AudioItem currentItem = (playlistHasCurrentItem ? this.screen.service.getCurrentItem() : AudioItem.empty());
			int length = this.screen.playlist.size();
			// Checking isCancelled on each pass lets a cancel stop the scan between items.
			for (int i = 0; (i < length) && !this.isCancelled(); i++){
				AudioItem item = this.screen.playlist.getItem(i);
				if (item != null){
					String key = item.getKey();
					boolean itemIsPlaying = item.isSameAs(currentItem);
					if (this.screen.cacheService.contains(key)){
						CacheItem cache = this.screen.cacheService.getItem(key);
						if (cache.isCompleted()){
							// A completed mark survives only when caching is enabled and the
							// screen's check for the key passes; otherwise it is cleared.
							boolean cacheItem = ((cacheCompletedOnly) ? Audio52077.access$3300(this.screen, key) : false);
							if (!cacheItem){
								this.screen.cacheService.setCompleted(key, false);
								doRefresh = true;
							}
						}
						CacheState state = cache.getState();
						// A queued item is only started when precaching is on, it is cacheable and
						// its source is not local.
						if (cacheNextAudioItem && (state == CacheState.QUEUED)){
							if (item.isCacheable()){
								if (!item.getSource().isLocal()){
									this.screen.cacheService.startCaching(item.getKey(), false, false);
								}
							}
						} else {
							// A row still marked playing or streaming that is not the service's
							// current item is reset to stopped.
							if (((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) &&
							                (!playlistHasCurrentItem || !itemIsPlaying)){
								this.screen.cacheService.setState(key, CacheState.STOPPED);
								doRefresh = true;
							}
						}
					}
					// The current item's state is set after the reset above, so it ends with the
					// service's live state; a stopped service leaves it unchanged.
					if (playlistHasCurrentItem && itemIsPlaying){
						if (this.screen.service.isPlaying()){
							if (this.screen.service.isStreaming()){
								this.screen.cacheService.setState(key, CacheState.STREAMING);
								doRefresh = true;
							} else {
								this.screen.cacheService.setState(key, CacheState.PLAYING);
								doRefresh = true;
							}
						} else {
							if (this.screen.service.isPaused()){
								this.screen.cacheService.setState(key, CacheState.PAUSED);
								doRefresh = true;
							}
						}
					}
				}
			}
		} else {
			// With no playback service only the completed marks are checked; playback states are
			// left alone.
			int length = this.screen.playlist.size();
			for (int i = 0; (i < length) && !this.isCancelled(); i++){
				AudioItem item = this.screen.playlist.getItem(i);
				if (item != null){
					String key = item.getKey();
					if (this.screen.cacheService.contains(key)){
						CacheItem cache = this.screen.cacheService.getItem(key);
						if (cache.isCompleted()){
							boolean cacheItem = ((cacheCompletedOnly) ? Audio52077.access$3300(this.screen, key) : false);
							if (!cacheItem){
								this.screen.cacheService.setCompleted(key, false);
								doRefresh = true;
							}
						}
					}
				}
			}
		}
		return new Boolean(doRefresh);
	}

	/**
	 * Called if a cancel request is received for this task.
	 *
	 * The event is ignored.
	 */
	protected final void onCancelled(){  }

	/**
	 * Called after the background thread task completes.
	 *
	 * We only need to refresh the playlist if the task indicates that
	 * the audio cache status has changed for any item.
	 *
	 * @param	result	boolean indicating whether the playlist needs to be refreshed
	 */
	protected final void onPostExecute(Object result){
		Boolean reloadPlaylist = (Boolean)result;
		// A cancelled task never refreshes the list, even when changes were made.
		if (!this.isCancelled() && reloadPlaylist){
			android.widget.BaseAdapter adapter = (android.widget.BaseAdapter)this.screen.getListAdapter();
			if (adapter != null) adapter.notifyDataSetChanged();
		}
	}
}

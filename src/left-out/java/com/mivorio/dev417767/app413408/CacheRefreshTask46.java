package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Background pass that brings cache entries in line with the preferences and with what the audio
 * service is playing; the list is refreshed only if something changed.
 */
final class CacheRefreshTask46 extends AsyncTask<Void, Void, Boolean> {
	Audio52107 activity = null;
	
	@Override
	protected final Boolean doInBackground(Void... args) {
		boolean changed = false;						// Did something change?
		String id = null;								// Will hold the current ID
		CacheItem item = null;							// A cache item
		AudioItem audioItem = null;						// Current item (for current list)
		AudioItem playingItem = null;					// Item currently held by the audio service
		CacheState cacheState = null;					// Current state of the item
		boolean matched = false;						// Does this item match the still-running track
		
		// Without both playlist and cache service nothing is checked and false is returned.
		if (this.activity.playlist != null && this.activity.cacheService != null) {			// If we have the playlist and cache service
			boolean showIcons = PlaybackPrefs.isCacheEnabled();
			boolean enableQueue = PlaybackPrefs.isQueueEnabled();	// Is queueing enabled?
			if (this.activity.audioService != null) {								// If we have the audio service
				int index = -1;												// Playlist index
				boolean mine = this.activity.playlist.isSameAs(this.activity.audioService.getPlaylist());	// Is the running playlist the one we're looking at?
				if (mine) {
					playingItem = this.activity.audioService.getCurrentItem();		// Get the currently running item from the service
				}
				else {								
					// An empty item matches no entry, so while another playlist plays every
					// PLAYING or STREAMING entry here becomes STOPPED.
					playingItem = AudioItem.empty();								// Otherwise create an empty item
				}
				
				index = this.activity.playlist.size();									// Count items in the list
				// Checking isCancelled on each item lets a cancel stop the pass partway; changes
				// already made stay.
				for (int i = 0; i < index && !this.isCancelled(); i++) {
					audioItem = this.activity.playlist.get(i);							// Get the current item
					if (audioItem != null) {
						id = audioItem.getId();										// Get the item's ID
						matched = audioItem.matches(playingItem);			// Does this item match the currently running item?
						if (this.activity.cacheService.contains(id)) {							// If this item is in the cache
							item = this.activity.cacheService.get(id);						// Get the cache item
							if (item.isDownloaded()) {
								// Downloaded files are dropped when caching is off or when
								// access$3300 rejects the id.
								if (!showIcons || !Audio52107.access$3300(this.activity, id)) {			// Is it time to purge?
									this.activity.cacheService.remove(id, false);				// Purge it from the cache
									changed = true;
								}
							}
							
							cacheState = item.getState();								// Get the state
							// Queued items start downloading only when queueing is on and the
							// source is remote.
							if (enableQueue && cacheState == CacheState.QUEUED) {		// If this item is queued and queueing is enabled
								if (audioItem.isDownloadable() && !audioItem.getLocation().isLocal()) {		// If this is a downloadable file and it's not local
									this.activity.cacheService.startDownload(audioItem.getId(), false, false);
								}
							}
							else if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {	// If this item is marked as playing or streaming
								// Only the entry for the running item in this same playlist may
								// stay PLAYING or STREAMING.
								if (!mine || !matched) {
									this.activity.cacheService.setState(id, CacheState.STOPPED);					// It shouldn't be
									changed = true;
								}						
							}
						}											// Else this item isn't in the cache
						
						// Runs even when the item is not cached, so the service's state for the
						// current item is written every pass.
						if (mine && matched) {												// If this is the currently running item
							if (this.activity.audioService.isPlaying()) {									// If it's playing
								if (this.activity.audioService.isStreaming()) {								// If it's streaming
									this.activity.cacheService.setState(id, CacheState.STREAMING);
									changed = true;
								}
								else {
									this.activity.cacheService.setState(id, CacheState.PLAYING);
									changed = true;
								}
							}
							else if (this.activity.audioService.isPaused()) {						// If it's paused
								this.activity.cacheService.setState(id, CacheState.PAUSED);
								changed = true;
							}
						}
					}
				}
			}
			else {																		// Else if there is no audio service
				// With no audio service, only the purge rule applies; playback states are not
				// touched.
				int index = this.activity.playlist.size();									// Count items in the list
				for (int i = 0; i < index && !this.isCancelled(); i++) {
					audioItem = this.activity.playlist.get(i);										// Get the current item
					if (audioItem != null) {
						id = audioItem.getId();													// Get the item's ID
                		if (this.activity.cacheService.contains(id)) {										// If the item is in the cache
                			item = this.activity.cacheService.get(id);									// Get the cache item
							if (item.isDownloaded()) {
								if (!showIcons || !Audio52107.access$3300(this.activity, id)) {				// Is it time to purge?
									this.activity.cacheService.remove(id, false);							// Purge it from the cache
									changed = true;
								}
							}
                		}
					}
				}
			}
		}
		else if (this.activity.playlist != null) {		// Else if we have a playlist but no cache service
			
		}
		
		return new Boolean(changed);
	}
	
	@Override
	protected final void onCancelled() {	
	}
	
	@Override
    protected final void onPostExecute(Boolean changed) {	// Called on the UI thread
        // The result is dropped after a cancel, so a partial pass does not trigger a redraw.
        if (!this.isCancelled()) {							// If the task hasn't been cancelled
        	if (changed.booleanValue()) {					// If we purged something or changed something
        		// getListAdapter is cast straight to BaseAdapter, so any other adapter type throws
        		// here.
        		BaseAdapter adapter = (BaseAdapter)this.activity.getListAdapter();
        		if (adapter != null) {
        			adapter.notifyDataSetChanged();
        		}
        	}
        }
    }
}

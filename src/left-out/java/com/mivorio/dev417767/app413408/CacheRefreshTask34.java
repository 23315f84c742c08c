package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// ---------------------------------------------------------------------------------------
// Name:            CacheRefreshTask34
// Purpose:         Checks the player's playlist and updates the cache state of the
//                  items it contains.
// ---------------------------------------------------------------------------------------
final class CacheRefreshTask34 extends AsyncTask {

    /**
     * Must be set before execute; doInBackground reads it without a null check.
     */
    Audio57208 player;

    @Override
    protected final Object doInBackground(final Object[] parameters)
        {
        // The return value.
        boolean stateChanged = false;


        // Obtain the necessary values.
        if (this.player.playlist != null && player.cacheService != null)
            {
            // Check any applicable playback preferences.
            final boolean preserveCache = PlaybackPrefs.preserveCache();
            // Both preferences are read once, so every item in this pass is judged by the same
            // settings.
            final boolean cancelIfNotPlaying = PlaybackPrefs.cancelIfNotPlaying();


            if (this.player.audioService != null)
                {
                // Are we dealing with the playlist being played?
                final boolean playingMedia = this.player.playlist.isSameAs(this.player.audioService.getPlaylist());
                // AudioItem.empty() stands in for the current item, so isSameItem below gets no
                // null and matches nothing when another playlist is playing.
                final AudioItem playingItem = playingMedia ? this.player.audioService.getCurrentItem() : AudioItem.empty();


                // Check each playlist item and update its cache state.
                final int itemCount = this.player.playlist.size();
                // isCancelled is checked on each pass, so a cancelled task stops between items and
                // never partway through one.
                for (int i = 0; i < itemCount && !isCancelled(); i++)
                    {
                    // Obtain the appropriate item.
                    final AudioItem mediaItem = this.player.playlist.getItem(i);
                    if (mediaItem != null)
                        {
                        // Get the key used to identify this item in the cache service.
                        final String mediaKey = mediaItem.getKey();


                        // Check if the current item matches the playing media item.
                        final boolean currentItem = mediaItem.isSameItem(playingItem);


                        // Check to see if we have a cached item.
                        if (this.player.cacheService.contains(mediaKey))
                            {
                            final CacheItem cachedItem = this.player.cacheService.get(mediaKey);
                            // Only items that are still caching are cancelled; finished cache
                            // entries are left in place.
                            if (cachedItem.isCaching())
                                {
                                // Cancel the item in the cache unless the cache is to be
                                // kept for it.
                                boolean cancelItem = true;

                                // A kept item survives only when the preserve-cache preference is
                                // also on; otherwise it is cancelled like any other.
                                if (preserveCache && this.player.isKeptInCache(mediaKey))
                                    {
                                    cancelItem = false;
                                    }


                                if (cancelItem)
                                    {
                                    this.player.cacheService.cancel(mediaKey, false);
                                    stateChanged = true;
                                    }
                                }

                            // The state comes from the CacheItem fetched before the cancel call,
                            // so it may not reflect that cancel.
                            final CacheState cacheState = cachedItem.getState();
                            // A queued item whose check reports it cannot be cached is removed.
                            // The removal does not set stateChanged, so on its own it does not
                            // refresh the list.
                            if (cancelIfNotPlaying && cacheState == CacheState.QUEUED)
                                {
                                // Remove a queued item that cannot be cached.
                                if (mediaItem.hasSource())
                                    {
                                    if (!mediaItem.getCacheCheck().isCacheable())
                                        {
                                        // Remove from the cache.
                                        this.player.cacheService.remove(mediaItem.getKey(), false, false);
                                        }
                                    }
                                }
                            else if (cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING)
                                {
                                // If this is not a playing media item then we will update the
                                // cache state of the item.
                                if (!playingMedia || !currentItem)
                                    {
                                    // A PLAYING or STREAMING mark on any item other than the one
                                    // now playing is out of date, so it is reset to STOPPED.
                                    this.player.cacheService.setState(mediaKey, CacheState.STOPPED);
                                    stateChanged = true;
                                    }
                                }
                            }


                        // Now update state if the playing media matches this playlist.
                        if (playingMedia && currentItem)
                            {
                            // If it is playing, then update state as appropriate.
                            if (this.player.audioService.isPlaying())
                                {
                                // Special handling for streaming items.
                                if (this.player.audioService.isStreaming())
                                    {
                                    // The item is streaming.
                                    this.player.cacheService.setState(mediaKey, CacheState.STREAMING);
                                    // For the playing item, this block runs after the reset above,
                                    // so its fresh state wins over the STOPPED mark.
                                    stateChanged = true;
                                    }
                                else
                                    {
                                    // The item is playing.
                                    this.player.cacheService.setState(mediaKey, CacheState.PLAYING);
                                    stateChanged = true;
                                    }
                                }
                            else
                                {
                                // A service that is neither playing nor paused leaves the item's
                                // state as it is.
                                if (this.player.audioService.isPaused())
                                    {
                                    // The item is paused.
                                    this.player.cacheService.setState(mediaKey, CacheState.PAUSED);
                                    stateChanged = true;
                                    }
                                }
                            }
                        }
                    }
                }
            else
                {
                // Without the audio service only cancel cached items as applicable.
                final int itemCount = this.player.playlist.size();
                // With no audio service nothing can be playing, so only the cancel rule is
                // applied.
                for (int i = 0; i < itemCount && !isCancelled(); i++)
                    {
                    final AudioItem mediaItem = this.player.playlist.getItem(i);
                    if (mediaItem != null)
                        {
                        // Get the key used to identify this item in the cache service.
                        final String mediaKey = mediaItem.getKey();


                        // Check to see if we have a cached item.
                        if (this.player.cacheService.contains(mediaKey))
                            {
                            // Remove this item from the cache if applicable.
                            final CacheItem cachedItem = this.player.cacheService.get(mediaKey);
                            if (cachedItem.isCaching())
                                {
                                // Cancel the item in the cache unless the cache is to be
                                // kept for it.
                                boolean cancelItem = true;

                                if (preserveCache && this.player.isKeptInCache(mediaKey))
                                    {
                                    cancelItem = false;
                                    }


                                if (cancelItem)
                                    {
                                    this.player.cacheService.cancel(mediaKey, false);
                                    stateChanged = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }


        // Return the result.
        return new Boolean(stateChanged);
        }

    /**
     * Nothing is undone on cancel; cache changes already made stay in place.
     */
    @Override
    protected final void onCancelled()
        {
        }

    /**
     * Runs on the UI thread, so the adapter can be refreshed here safely.
     */
    @Override
    protected final void onPostExecute(final Object taskData)
        {
        // Initialize needed values.
        final Boolean stateChanged = (Boolean)taskData;


        // Do we just flat out quit?
        if (isCancelled() || !stateChanged.booleanValue())
            {
            // No change, or a cancelled task, skips the list refresh.
            return;
            }


        // Obtain adapter and if set, refresh the view.
        final BaseAdapter adapter = (BaseAdapter)player.getListAdapter();
        if (adapter != null)
            {
            adapter.notifyDataSetChanged();
            }
        }
    }

package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

// ---------------------------------------------------------------------------------------
// Name:            CacheRefreshTask210
// Purpose:         Checks the player's playlist and updates the cache state of the
//                  items it contains.
// ---------------------------------------------------------------------------------------
final class CacheRefreshTask210 extends AsyncTask {

    /**
     * Must be set before execute; it is used with no null check.
     */
    Audio57209 player;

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
                // AudioItem.empty() stands in when another playlist is playing, so isSameItem
                // below gets no null and matches nothing.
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
                            if (cachedItem.isCaching())
                                {
                                // Cancel the item in the cache unless the cache is to be
                                // kept for it.
                                boolean cancelItem = true;

                                // Kept items are spared only when the preserve-cache preference is
                                // on.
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

                            // The state comes from the CacheItem fetched before any cancel above,
                            // so it may not reflect that cancel.
                            final CacheState cacheState = cachedItem.getState();
                            // A queued item that cannot be cached is removed. The removal does not
                            // set stateChanged, so on its own it does not refresh the list.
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
                                    // An item marked PLAYING or STREAMING that is not the current
                                    // one is out of date and is reset to STOPPED.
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
                                    // The current item's fresh state is set after any reset above,
                                    // so it overrides the STOPPED mark.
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
                                // A service that is neither playing nor paused leaves the stored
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
                // With no audio service only the cancel rule applies, since nothing can be
                // playing.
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
     * Nothing is undone on cancel; changes made to the cache stay.
     */
    @Override
    protected final void onCancelled()
        {
        }

    @Override
    protected final void onPostExecute(final Object taskData)
        {
        // Initialize needed values.
        final Boolean stateChanged = (Boolean)taskData;


        // Do we just flat out quit?
        if (isCancelled() || !stateChanged.booleanValue())
            {
            // A cancelled task, or one with no change, skips the refresh.
            return;
            }


        // Obtain adapter and if set, refresh the view.
        final BaseAdapter adapter = (BaseAdapter)player.getListAdapter();
        // The adapter is refreshed on the UI thread, and only when it is set.
        if (adapter != null)
            {
            adapter.notifyDataSetChanged();
            }
        }
    }

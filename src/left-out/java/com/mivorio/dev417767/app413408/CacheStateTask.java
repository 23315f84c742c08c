/*
 * Reconciles the cache service's per-item records with the player for Audio52112's queue, off the
 * UI thread. Available tracked items lose availability unless keepCurrent holds and the parent
 * keeps them cached. Queued remote streams start downloading when queueDownloads is on. PLAYING or
 * STREAMING records that no longer match the player's item are set to STOPPED, and the matching
 * item takes the player's current status. With no player service only availability is adjusted.
 * The audio field has to be set before execute, and a true result makes onPostExecute refresh the
 * list.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateTask extends AsyncTask<Object, Void, Boolean> 
{
	// ---------------------------------------------------------------
	// Local objects

    Audio52112 audio;

	// ---------------------------------------------------------------
	// Background processing

    @Override
    protected Boolean doInBackground(Object... params) 
    {
        // Becomes true on any availability or status write; a download request by itself leaves it
        // false.
        boolean changed = false;
        
        // A missing queue or cache service skips all work and returns false.
        if ((audio.queue != null) && (audio.cacheService != null)) 
        {
            final boolean keepCurrent = PlaybackPrefs.keepCurrent();
            final boolean keepLatest = PlaybackPrefs.queueDownloads();

            if (audio.audioService != null)
            {
                // Uses isSamePlaylist to decide whether the player is on this queue. When it is
                // not, playing is an AudioItem.createEmpty result, and item.matches against it
                // yields same.
                final boolean current = audio.queue.isSamePlaylist(audio.audioService.getPlaylist());
                final AudioItem playing = current ?
                        				  	audio.audioService.getCurrentItem() :
                        					AudioItem.createEmpty();
                final int count = audio.queue.size();

                for (int i = 0; i < count; i++) 
                {
                    // Checked before each item so cancel ends the scan early; earlier writes are
                    // not rolled back.
                    if (isCancelled()) break;
                    final AudioItem item = audio.queue.get(i);
                    
                    // A null queue entry causes no cache call.
                    if (item != null) 
                    {
                        final String id = item.getId();
                        final boolean same = item.matches(playing);

                        if (audio.cacheService.isTracked(id)) 
                        {
                            final CacheItem ci = audio.cacheService.getItem(id);
                            
                            // Example: keepCurrent off clears availability on every available
                            // tracked item; keepCurrent on spares only the ids isKeptCached
                            // accepts.
                            if ((ci.isAvailable()) && !(keepCurrent && audio.isKeptCached(id))) 
                            {
                                // Mark the item unavailable unless it is kept cached.
                                audio.cacheService.setAvailable(id, false);
                                changed = true;
                            }
                            
                            // Start queued downloads, or reset a play state that no longer applies.
                            CacheState state = ci.getState();
                            
                            // A QUEUED record with queueDownloads on goes only to this branch. A
                            // download starts only for a stream whose source is not local, and
                            // that does not count as a change.
                            if (keepLatest && (state == CacheState.QUEUED))
                            {
                                if (item.isStream() && !item.getSource().isLocal())
                                {
                                    audio.cacheService.download(item.getId(), false, false);
                                }
                            }
                            else if (((state == CacheState.PLAYING) || (state == CacheState.STREAMING)) && (!current || !same))
                            {
                                // Reached for a PLAYING or STREAMING record when the player is on
                                // a different playlist or a different item, so a leftover play
                                // state is reset.
                                audio.cacheService.setStatus(id, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        
                        // Applies even to untracked ids. Because the reset above needs !current or
                        // !same, it cannot overwrite this status. When the player is neither
                        // playing nor paused, nothing is written.
                        if (current && same) // Matches playing item.
                        {
                            if (audio.audioService.isPlaying())
                            {
                                if (audio.audioService.isStreaming())
                                {
                                    audio.cacheService.setStatus(id, CacheState.STREAMING);
                                    changed = true;
                                }
                                else
                                {
                                    audio.cacheService.setStatus(id, CacheState.PLAYING);
                                    changed = true;
                                }
                            }
                            else if (audio.audioService.isPaused())
                            {
                            	audio.cacheService.setStatus(id, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            }
            else
            {
                // Without a player service, only the availability rule applies; states and
                // downloads stay untouched.
                final int count = audio.queue.size();
                
                for (int i = 0; i < count; i++) 
                {
                    if (isCancelled()) break;
                    
                    final AudioItem item = audio.queue.get(i);
                    
                    if (item != null) 
                    {
                        final String id = item.getId();

                        // getItem is reached only after isTracked succeeds, thanks to the
                        // short-circuit order.
                        if (audio.cacheService.isTracked(id) && audio.cacheService.getItem(id).isAvailable() &&
                            !(keepCurrent && audio.isKeptCached(id))) 
                        {
                            // Mark the item unavailable unless it is kept cached.
                            audio.cacheService.setAvailable(id, false);
                            changed = true;
                        }
                    }
                }
            }
        }
        
        return new Boolean(changed);
    }

    @Override
    protected void onCancelled() 
    {
    }

    @Override
    protected void onPostExecute(Boolean result) 
    {
        // Once cancelled, the task skips the adapter refresh regardless of result.
        if (!isCancelled())
        {
            if (result.booleanValue()) 
            {
                // Casting requires any list adapter here to be a BaseAdapter.
                BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
                
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
    }
}

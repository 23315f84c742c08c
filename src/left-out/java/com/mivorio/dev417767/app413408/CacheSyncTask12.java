/*
 * Brings the cache service's records for Audio52168's playlist in line with current settings and
 * playback. The work runs on a background thread. Back on the main thread, the list is redrawn
 * only when something changed. player must be assigned before execute, because doInBackground
 * reads it straight away. The background pass reads the activity's playlist, audioService and
 * cacheService fields while the main thread may still change them.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheSyncTask12 extends AsyncTask
{
    /**
     * Assigned by whoever creates the task; a null value fails at the first line of
     * doInBackground.
     */
    Audio52168 player;
    
    // Brings the cached flags and playback states of the playlist items in line with the services
    @Override
    protected final Object doInBackground(final Object... array) {
        // Without a playlist or a cache service there is nothing to compare, and the result is
        // false.
        final boolean unavailable = this.player.playlist == null || this.player.cacheService == null;
        boolean changed = false;
        if (!unavailable) {
            // Both preferences are read once, so a change during the loop only takes effect on the
            // next run.
            final boolean cachingEnabled = PlaybackPrefs.isCachingEnabled();
            final boolean queueingEnabled = PlaybackPrefs.isQueueingEnabled();
            int index = 0;
            // With a playback service, both cached flags and play states are checked. Without one,
            // the else branch checks cached flags only.
            if (this.player.audioService != null) {
                // Only when the activity shows the service's own playlist is the service's current
                // item used. Otherwise AudioItem.empty() is what items are compared against.
                final boolean isCurrentPlaylist = this.player.playlist.isSame(this.player.audioService.getPlaylist());
                AudioItem currentItem;
                if (isCurrentPlaylist) {
                    currentItem = this.player.audioService.getCurrentItem();
                }
                else {
                    currentItem = AudioItem.empty();
                }
                for (int count = this.player.playlist.size(), i = 0; i < count; ++i) {
                    // Checked before each item, so a cancelled run stops partway and keeps the
                    // changes it already made.
                    if (this.isCancelled()) {
                        break;
                    }
                    final AudioItem item = this.player.playlist.getItem(i);
                    if (item != null) {
                        final String url = item.getUrl();
                        final boolean isCurrent = item.isSame(currentItem);
                        if (this.player.cacheService.contains(url)) {
                            final CacheItem cacheItem = this.player.cacheService.get(url);
                            // A cached flag is cleared when caching is off, or when access$3300
                            // returns false for the URL. Example: caching off and a cached item
                            // gives setCached(url, false) and changed true.
                            if (cacheItem.isCached() && (!cachingEnabled || !Audio52168.access$3300(this.player, url))) {
                                this.player.cacheService.setCached(url, false);
                                changed = true;
                            }
                            final CacheState state = cacheItem.getState();
                            // With queueing on, a QUEUED item that is cacheable but whose source
                            // is unavailable is dequeued. This does not set changed, so it alone
                            // does not refresh the list.
                            if (queueingEnabled && state == CacheState.QUEUED) {
                                if (item.isCacheable() && !item.getSource().isAvailable()) {
                                    this.player.cacheService.setQueued(item.getUrl(), false, false);
                                }
                            }
                            else if ((state == CacheState.PLAYING || state == CacheState.STREAMING) && (!isCurrentPlaylist || !isCurrent)) {
                                // A leftover PLAYING or STREAMING state on any item that is not
                                // the service's current one is reset to STOPPED. The state tested
                                // is the one read before the cached-flag update.
                                this.player.cacheService.setState(url, CacheState.STOPPED);
                                changed = true;
                            }
                        }
                        // The current item's state is set from the service even when the cache
                        // service had no record for its URL. A stopped service leaves the state
                        // unchanged.
                        if (isCurrentPlaylist && isCurrent) {
                            if (this.player.audioService.isPlaying()) {
                                if (this.player.audioService.isStreaming()) {
                                    this.player.cacheService.setState(url, CacheState.STREAMING);
                                    changed = true;
                                }
                                else {
                                    this.player.cacheService.setState(url, CacheState.PLAYING);
                                    changed = true;
                                }
                            }
                            else if (this.player.audioService.isPaused()) {
                                this.player.cacheService.setState(url, CacheState.PAUSED);
                                changed = true;
                            }
                        }
                    }
                }
            }
            else {
                // Same cached-flag rule as above. Play states are not touched, since they need the
                // playback service.
                for (int size = this.player.playlist.size(); index < size && !this.isCancelled(); ++index) {
                    final AudioItem entry = this.player.playlist.getItem(index);
                    if (entry != null) {
                        final String entryUrl = entry.getUrl();
                        if (this.player.cacheService.contains(entryUrl) && this.player.cacheService.get(entryUrl).isCached() && (!cachingEnabled || !Audio52168.access$3300(this.player, entryUrl))) {
                            this.player.cacheService.setCached(entryUrl, false);
                            changed = true;
                        }
                    }
                }
            }
        }
        // The boxed flag is what onPostExecute receives.
        return new Boolean(changed);
    }
    
    /**
     * Nothing is rolled back on cancel. AsyncTask calls this instead of onPostExecute, so the list
     * is not refreshed.
     */
    @Override
    protected final void onCancelled() {
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        final Boolean b = (Boolean)o;
        // The cancel check also covers a cancel that arrives after the background work ended; a
        // false result skips the redraw.
        if (!this.isCancelled() && b) {
            final BaseAdapter baseAdapter = (BaseAdapter)this.player.getListAdapter();
            if (baseAdapter != null) {
                // The list redraws its rows so the new cache states appear.
                baseAdapter.notifyDataSetChanged();
            }
        }
    }
}

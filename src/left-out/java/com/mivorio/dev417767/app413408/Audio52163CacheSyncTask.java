/*
 * Brings the cache records for the activity's playlist in line with current settings and player
 * state, on a background thread. Each pass clears persistent flags that should no longer hold.
 * When a player is bound, it also takes queued tracks out of the queue and corrects playing and
 * streaming states, so only the player's current track shows as active. If anything changed,
 * onPostExecute refreshes the list adapter on the UI thread.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

/**
 * Updates the cache status of the current playlist with whatever is in the
 * cache database, in the background.
 */
final class Audio52163CacheSyncTask extends AsyncTask {
    /**
     * Must be assigned before execute, because doInBackground reads it straight away.
     */
    Audio52163 activity;

    @Override
    protected final Object doInBackground(Object[] params) {
        boolean recordsChanged = false;

        // Without a playlist or a cache service there is nothing to sync, so false is returned and
        // onPostExecute leaves the list untouched.
        if (activity.playlist == null || activity.cacheService == null) {
            return new Boolean(false);
        }

        // Both settings are read once per run, so a change made during the loop only takes effect
        // on the next sync.
        boolean singleTrackPersist = CacheSettings.isPersistEnabled();
        boolean singleTrackStream = CacheSettings.isQueueFlushEnabled();

        // Check cache status for each track
        if (activity.audioService != null) {
            // The player's current item only counts when the player holds the same playlist;
            // otherwise an empty item stands in as the current track.
            boolean currentPlaylist = activity.playlist.isSameAs(activity.audioService.getPlaylist());
            AudioItem currentTrack = currentPlaylist
                    ? activity.audioService.getCurrentItem()
                    : AudioItem.empty();

            int trackCount = activity.playlist.size();
            for (int pos = 0; pos < trackCount; ++pos) {
                // Cancellation is checked once per track, so a cancelled run stops between tracks.
                // Under AsyncTask, onCancelled then runs instead of onPostExecute.
                if (isCancelled()) break;

                AudioItem track = activity.playlist.get(pos);
                if (track == null) continue;

                String url = track.getUrl();
                boolean isCurrentTrack = track.isSameAs(currentTrack);

                if (activity.cacheService.contains(url)) {
                    CacheItem obj = activity.cacheService.get(url);

                    // If single-track persistence is off, every persistent flag is cleared. If it
                    // is on, a flag survives only for the URL that access$3300 accepts.
                    if (obj.isPersistent()) {
                        // Clear the persistent flag unless this track is to stay persisted
                        if (!singleTrackPersist || !Audio52163.access$3300(activity, url)) {
                            activity.cacheService.setPersistent(url, false);
                            recordsChanged = true;
                        }
                    }

                    CacheStatus cacheStatus = obj.getStatus();

                    // This branch and the playing/streaming branch below are exclusive, so a
                    // queued record is never reset to STOPPED here.
                    if (singleTrackStream && cacheStatus == CacheStatus.QUEUED) {
                        // Take qualifying queued tracks out of the queue
                        if (track.isRemote() && !track.getSource().isCached()) {
                            // Only remote tracks whose source is not already cached are dequeued.
                            activity.cacheService.dequeue(track.getUrl(), false, false);
                        }
                    } else if ((cacheStatus == CacheStatus.PLAYING || cacheStatus == CacheStatus.STREAMING) &&
                            (!currentPlaylist || !isCurrentTrack)) {
                        // Only the current track can be playing
                        activity.cacheService.setStatus(url, CacheStatus.STOPPED);
                        // Example: a track stored as PLAYING that is not the player's current item
                        // becomes STOPPED.
                        recordsChanged = true;
                    }
                }

                // Mirror the player's state on the current track
                if (isCurrentTrack && currentPlaylist) {
                    // This runs after the reset above, so the current track ends up with the live
                    // player state. If the player is neither playing nor paused, the stored status
                    // is kept.
                    if (activity.audioService.isPlaying()) {
                        if (activity.audioService.isStreaming()) {
                            activity.cacheService.setStatus(url, CacheStatus.STREAMING);
                            recordsChanged = true;
                        } else {
                            activity.cacheService.setStatus(url, CacheStatus.PLAYING);
                            recordsChanged = true;
                        }
                    } else if (activity.audioService.isPaused()) {
                        activity.cacheService.setStatus(url, CacheStatus.PAUSED);
                        recordsChanged = true;
                    }
                }
            }
        } else {
            // No player: only the persistence flags are updated
            int trackCount = activity.playlist.size();
            // The same persistent-flag rule as above; play states are not touched because there is
            // no player to compare against.
            for (int pos = 0; pos < trackCount; ++pos) {
                if (isCancelled()) break;

                AudioItem track = activity.playlist.get(pos);
                if (track == null) continue;

                String url = track.getUrl();
                if (activity.cacheService.contains(url)) {
                    CacheItem obj = activity.cacheService.get(url);

                    if (obj.isPersistent()) {
                        // Clear the persistent flag unless this track is to stay persisted
                        if (!singleTrackPersist || !Audio52163.access$3300(activity, url)) {
                            activity.cacheService.setPersistent(url, false);
                            recordsChanged = true;
                        }
                    }
                }
            }
        }

        // True only if at least one setStatus or setPersistent call was made.
        return new Boolean(recordsChanged);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean recordsChanged = (Boolean) result;

        // The list is redrawn only for a completed run that changed at least one record.
        if (!isCancelled() && recordsChanged) {
            BaseAdapter adapter = (BaseAdapter) activity.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Reconciles the cache entries of audio.playlist with the cache service in the background, then
 * refreshes the list if anything changed. doInBackground walks every playlist item and clears the
 * cached flag on cached tracks unless hearted tracks are kept and the track is hearted. When the
 * audio service is bound, it also brings each track's state in line with what the service is
 * playing. It returns a Boolean that onPostExecute uses to decide on notifyDataSetChanged.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateUpdateTask extends AsyncTask {
    /**
     * No constructor sets this, so the caller must assign it before execute; doInBackground
     * dereferences it at once.
     */
    Audio52113 audio;

    @Override
    protected final Object doInBackground(Object[] params) {
        boolean changed = false;

        // Without a playlist or a cache service there is nothing to reconcile, so the task reports
        // no change.
        if (audio.playlist == null || audio.cacheService == null) {
            return new Boolean(false);
        }

        boolean keepHearted = Preferences.keepHearted();
        boolean stopUnqueued = Preferences.stopUnqueued();

        if (audio.audioService != null) {
            // Only when this playlist is the service's can a track be marked playing, streaming or
            // paused below; otherwise any PLAYING or STREAMING entry is set to STOPPED.
            boolean isCurrent = audio.playlist.isSameAs(audio.audioService.getPlaylist());
            AudioItem track = (isCurrent) ? audio.audioService.getCurrentItem() : AudioItem.empty();
            int pcount = audio.playlist.size();
            for (int i=0; i < pcount; i++) {
               // Cancellation is checked once per item, so a cancelled run can leave some entries
               // already updated.
               if (isCancelled()) {
                   break;
               }

               AudioItem ai = audio.playlist.get(i);
               if (ai != null) {
                   String url = ai.getKey();
                   boolean isPlaying = ai.isSameTrack(track);

                   if (audio.cacheService.contains(url)) {
                       CacheItem ci = audio.cacheService.get(url);

                       if (ci.isCached()) {
                           // Example: with keepHearted true and the url hearted, deleteTrack is
                           // false and the track stays cached; in every other combination the
                           // cached flag is cleared.
                           boolean deleteTrack = !(keepHearted && audio.isHearted(url));
                           if (deleteTrack) {
                               audio.cacheService.setCached(url, false);
                               changed = true;
                           }
                       }

                       TrackState ls = ci.getState();

                       // With stopUnqueued set, a QUEUED cacheable track whose cache info is not
                       // complete is taken off the queue.
                       if (stopUnqueued && ls == TrackState.QUEUED) {
                           if (ai.isCacheable()) {
                               if (!ai.getCacheInfo().isComplete()) {
                                   audio.cacheService.setQueued(ai.getKey(), false, false);
                               }
                           }
                       }
                       else if (ls == TrackState.PLAYING || ls == TrackState.STREAMING) {
                           if (!isCurrent || !isPlaying) {
                               audio.cacheService.setState(url, TrackState.STOPPED);
                               changed = true;
                           }
                       }
                   }

                   // The playing track's state follows the service: STREAMING or PLAYING while it
                   // plays, PAUSED when paused, and unchanged otherwise.
                   if (isCurrent && isPlaying) {
                       if (audio.audioService.isPlaying()) {
                           if (audio.audioService.isStreaming()) {
                               audio.cacheService.setState(url, TrackState.STREAMING);
                               changed = true;
                           }
                           else {
                               audio.cacheService.setState(url, TrackState.PLAYING);
                               changed = true;
                           }
                       }
                       else if (audio.audioService.isPaused()) {
                           audio.cacheService.setState(url, TrackState.PAUSED);
                           changed = true;
                       }
                   }
               }
            }
        }
        else {
            // With no audio service only the cached-flag pass runs, and track states are left
            // alone.
            int pcount = audio.playlist.size();
            for (int i=0; i < pcount; i++) {
                if (isCancelled()) {
                    break;
                }

                AudioItem ai = audio.playlist.get(i);
                if (ai != null) {
                    String url = ai.getKey();
                    if (audio.cacheService.contains(url)) {
                        CacheItem ci = audio.cacheService.get(url);
                        if (ci.isCached()) {
                            boolean deleteTrack = !(keepHearted && audio.isHearted(url));
                            if (deleteTrack) {
                                audio.cacheService.setCached(url, false);
                                changed = true;
                            }
                        }
                    }
                }
            }
        }

        return new Boolean(changed);
    }

    @Override
    protected final void onCancelled() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean changed = (Boolean) result;
        // The adapter is refreshed only after a run that finished uncancelled and changed
        // something.
        if (!isCancelled() && changed) {
            BaseAdapter adapter = (BaseAdapter) audio.getListAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Runs on a worker thread to bring the cache service's availability flags and states for each
 * playlist entry in line with storage access and the player service. doInBackground walks the
 * activity's playlist and returns a Boolean. onPostExecute gets it on the UI thread and refreshes
 * the list adapter only when the result is true and the task was not cancelled. The activity field
 * must be set before execute, because both methods dereference it.
 */
package com.mivorio.dev417767.app413408;

import android.os.AsyncTask;
import android.widget.BaseAdapter;

final class CacheStateRefreshTask extends AsyncTask {

    CacheStateRefreshTask() {
    }

    protected Object doInBackground(Object args[])
    {
        boolean didUpdate = false;

        if(activity.playlist != null && activity.audioCacheService != null) {
            // Both storage checks are read once, before the loop, so a storage change during the
            // pass is seen only on the next run.
            boolean storageReadable = PodcastPreferences.isStorageReadable(),
                    storageWritable = PodcastPreferences.isStorageWritable();

            if(activity.audioService != null) {
                // samePlaylist gates every state write below. When the service plays another
                // playlist, currentItem is AudioItem.empty() and isSameTrack compares each entry
                // against it.
                boolean samePlaylist = activity.playlist.isSamePlaylist(activity.audioService.getPlaylist());
                AudioItem currentItem =
                        samePlaylist ? activity.audioService.getCurrentItem() : AudioItem.empty();

                int count = activity.playlist.size();
                // isCancelled is checked before each item, so a cancel stops the walk between
                // entries without undoing earlier writes.
                for(int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem anAudioItem = activity.playlist.getItem(i);
                    if(anAudioItem != null) {
                        String uri = anAudioItem.getUri();
                        // match is computed even for URIs the cache service does not track,
                        // because the playing state check further down uses it too.
                        boolean match = AudioItem.isSameTrack(anAudioItem, currentItem);

                        if(activity.audioCacheService.isTracked(uri)) {
                            CacheItem cacheItem = activity.audioCacheService.getItem(uri);
                            // The cached flag is dropped when storage is not readable or the cache
                            // file is not on disk.
                            if(cacheItem.isCached() && (!storageReadable || !activity.isCached(uri))) {
                                // For example, with storage unreadable every cached tracked entry
                                // is marked unavailable and didUpdate becomes true. With storage
                                // readable and the file present, the flag stays.
                                activity.audioCacheService.setAvailable(uri, false);
                                didUpdate = true;
                            }

                            CacheState cacheState = cacheItem.getState();
                            // While storage is writable, queued items are requeued without flags
                            // instead of the state checks; didUpdate stays unchanged.
                            if(storageWritable && cacheState == CacheState.QUEUED) {
                                // A queued live stream or non-cacheable item is not requeued and
                                // stays QUEUED.
                                if(anAudioItem.isCacheable() && !anAudioItem.getTrackType().isLiveStream())
                                    activity.audioCacheService.download(anAudioItem.getUri(), false, false);
                            } else if(cacheState == CacheState.PLAYING || cacheState == CacheState.STREAMING) {
                                // This is reached for every state other than a QUEUED entry on
                                // writable storage. So an entry left PLAYING after the player
                                // switched playlists becomes STOPPED.
                                if(!samePlaylist || !match) {
                                    activity.audioCacheService.setStatus(uri, CacheState.STOPPED);
                                    // Cache State update
                                    didUpdate = true;
                                }
                            }
                        }

                        // Check playing state
                        if(samePlaylist && match) {
                            // This applies to the matching entry even when its URI is not tracked.
                            // A service that is neither playing nor paused leaves the state as it
                            // was.
                            if(activity.audioService.isPlaying()) {
                                if(activity.audioService.isStreaming()) {
                                    activity.audioCacheService.setStatus(uri, CacheState.STREAMING);
                                    // Cache State update
                                    didUpdate = true;
                                } else {
                                    activity.audioCacheService.setStatus(uri, CacheState.PLAYING);
                                    // Cache State update
                                    didUpdate = true;
                                }
                            } else if(activity.audioService.isPaused()) {
                                activity.audioCacheService.setStatus(uri, CacheState.PAUSED);
                                // Cache State update
                                didUpdate = true;
                            }
                        }
                    }
                }
            } else {
                // No audio service bound: only clear cache flags that no longer hold
                int count = activity.playlist.size();
                // This uses the same readable and on-disk test as the main loop. States and the
                // download queue stay untouched.
                for(int i = 0; i < count && !isCancelled(); i++) {
                    AudioItem anAudioItem = activity.playlist.getItem(i);
                    if(anAudioItem != null) {
                        String uri = anAudioItem.getUri();
                        if(activity.audioCacheService.isTracked(uri)) {
                            CacheItem cacheItem = activity.audioCacheService.getItem(uri);
                            if(cacheItem.isCached() && (!storageReadable || !activity.isCached(uri))) {
                                activity.audioCacheService.setAvailable(uri, false);
                                // Cache State update
                                didUpdate = true;
                            }
                        }
                    }
                }
            }
        }

        // false makes onPostExecute skip notifyDataSetChanged, even when download calls were made.
        return new Boolean(didUpdate);
    }

    protected void onCancelled() {
    }

    protected void onPostExecute(Object result) {
        Boolean didRefresh = (Boolean)result;
        // This runs on the UI thread. A cancelled task never touches the adapter.
        if(!isCancelled() && didRefresh) {
            BaseAdapter adapter =
                (BaseAdapter)activity.getListAdapter();
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set by whoever creates the task. It is read on the worker thread in doInBackground and on
     * the UI thread in onPostExecute.
     */
    Audio52162 activity;
}

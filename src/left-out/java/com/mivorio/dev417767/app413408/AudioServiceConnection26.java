/*
 * Brings the activity and a newly connected audio service into agreement. It stores the service,
 * initialises the player and restores the paused UI if the service is paused. It then reconciles
 * the local queue with the service playlist. A missing or empty service list is filled from the
 * queue, a matching list replaces the local queue and the adapter's list, and a different list is
 * left alone. Disconnection only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection26 implements ServiceConnection {
    final Audio52083 activity;

    AudioServiceConnection26(Audio52083 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.audioService = (AudioService) ((ServiceBinder) service).getService();
        activity.serviceBound = true;
        activity.initPlayer();
        Audio52083.refreshPlayState();
        // A service that is already paused gets its paused state reflected on the activity side.
        if (activity.audioService.getPlaybackState() == PlaybackState.Paused) {
            Audio52083.restorePaused(activity);
        }
        // Without a local queue, the playlist sync and the selection and scroll restore are
        // skipped, and only updateServiceState runs.
        if (activity.queue != null && activity.audioService != null) {
            Playlist newList = activity.audioService.getPlaylist();
            if (newList != null && newList.size() != 0) {
                // The service's copy of this same list replaces the local queue and the adapter's,
                // so all share one playlist; another list is left alone.
                if (activity.queue.isSamePlaylist(newList)) {
                    activity.queue = newList;
                    activity.audioService.reload();
                    activity.audioService.setPlaybackListener(Audio52083.getPlaybackListener());
                    Audio52083.getPlaybackListener();
                    PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                    if (adapter != null) {
                        adapter.setPlaylist(newList);
                    }
                }
            } else {
                // The service has no list or an empty one, so it takes the activity's queue,
                // reloads it and gets the playback listener.
                activity.audioService.setPlaylist(activity.queue);
                activity.audioService.reload();
                activity.audioService.setPlaybackListener(Audio52083.getPlaybackListener());
            }
            Audio52083.getPlaybackListener();
            // Selection and scroll are restored only after the queue is settled, so they index
            // into the final list.
            if (activity.restorePending) {
                Audio52083.restoreSelection(activity);
                Audio52083.restoreScroll(activity);
            }
        }
        Audio52083.updateServiceState(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared; audioService still refers to the old service object.
        activity.serviceBound = false;
    }
}

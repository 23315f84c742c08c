/*
 * Binds the activity to the audio service. On connect it stores the service, marks it bound,
 * refreshes the UI and playback state, and starts blinking if playback is paused. It then
 * reconciles the activity's playlist with the one the service holds before calling onServiceReady.
 * On disconnect it only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Audio service connection implementation
 */
final class AudioServiceConnection5 implements ServiceConnection {
    final Audio52156 activity;

    AudioServiceConnection5(Audio52156 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        // Cast the IBinder and get the service instance
        ServiceBinder b = (ServiceBinder)binder;
        // The casts assume the binder is a ServiceBinder whose service is an AudioService; any
        // other binder throws ClassCastException here.
        AudioService s = (AudioService)b.getService();

        // Both fields are assigned before any of the calls below, which all run after the service
        // is stored on the activity.
        activity.audioService = s;
        activity.serviceBound = true;

        activity.refreshUi();

        // synchronize the playback state
        activity.syncPlaybackState();

        if (activity.audioService.getState() == PlaybackState.Paused) {
            activity.startBlinking();
        }

        // Nothing is synced when the activity holds no playlist; only pending repeat and shuffle
        // handling is skipped as well in that case.
        if (activity.playlist != null && activity.audioService != null) {
            // Sync the playlist between the activity and the service
            Playlist oldPlaylist = activity.playlist;
            Playlist newPlaylist = activity.audioService.getPlaylist();

            // A missing or empty service playlist is filled from the activity's. When the service
            // has a non-empty playlist that isSamePlaylist rejects, neither branch runs and each
            // side keeps its own list.
            if ((newPlaylist == null || newPlaylist.size() == 0)) {
                // Service has no playlist loaded, load our existing one
                activity.audioService.setPlaylist(activity.playlist);
                // The playlist is set before reloadQueue, and setOrderKey then takes the
                // activity's getQueueKey value.
                activity.audioService.reloadQueue();
                activity.audioService.setOrderKey(activity.getQueueKey());
            } else if (oldPlaylist.isSamePlaylist(newPlaylist)) {
                // Service already has the same playlist, use it
                activity.playlist = newPlaylist;
                // The activity adopts the service's playlist instance, so both refer to one
                // object, and the adapter below is pointed at it too.
                activity.audioService.reloadQueue();
                activity.audioService.setOrderKey(activity.getQueueKey());
                activity.getQueueKey();

                // The adapter must be a PlaylistAdapter; a null adapter is skipped.
                PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();

                if (adapter != null) {
                    adapter.setPlaylist(newPlaylist);
                }
            }

            activity.getQueueKey();

            // Pending repeat and shuffle are applied only after the playlist sync, and only when
            // the activity holds a playlist.
            if (activity.pendingRestore) {
                activity.applyPendingRepeat();
                activity.applyPendingShuffle();
            }
        }

        // Runs on every connect, whether or not a playlist sync happened.
        activity.onServiceReady();
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0) {
        activity.serviceBound = false;
    }
}

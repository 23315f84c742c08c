/*
 * Connects Audio52299 to the bound audio service. On connect it stores the service, refreshes the
 * controls and progress views, and applies paused-state handling if needed. It then reconciles
 * playlists. If the service has no playlist or an empty one, the activity's playlist is pushed to
 * it. If the two playlists match, the activity adopts the service's instance and the adapter is
 * switched to it. A deferred action then runs once, and afterServiceConnected is called whether or
 * not a sync happened.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Service listener used to process service signals, upon bind or unbind.
 */
final class MainServiceConnection implements ServiceConnection {
    final Audio52299 activity;

    MainServiceConnection(Audio52299 instance) {
        activity = instance;
    }

    /**
     * Invoked upon service binding
     * @param className component name
     * @param service binder object
     */
    public final void onServiceConnected(ComponentName className, IBinder service) {
        PlaybackState state;

        activity.audioService = ((AudioService) ((ServiceBinder) service).getService());
        activity.serviceBound = true;
        activity.refreshControls();

        Audio52299.updateProgressViews();

        state = activity.audioService.getState();
        if (state == PlaybackState.Paused) {
            activity.handlePausedState();
        }

        // audioService was just assigned, so this mainly requires an activity playlist; without
        // one, no sync or pending action runs.
        if (activity.playlist != null && activity.audioService != null) {
            Playlist boundPlaylist;

            boundPlaylist = activity.audioService.getPlaylist();
            // A missing or empty service playlist means the service has nothing to resume, so the
            // activity's list becomes the source.
            if (boundPlaylist == null || boundPlaylist.getCount() == 0) {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refreshPlaylist();
                activity.audioService.applyPlaybackOptions(Audio52299.loadPlaybackOptions());
            } else if (activity.playlist.matches(boundPlaylist)) { // If playlists match
                // Adopting the service's object leaves the activity and the service sharing one
                // playlist instance.
                activity.playlist = boundPlaylist;
                activity.audioService.refreshPlaylist();
                activity.audioService.applyPlaybackOptions(Audio52299.loadPlaybackOptions());
                Audio52299.loadPlaybackOptions();

                PlaylistAdapter a2 = (PlaylistAdapter) activity.getListAdapter();
                if (a2 != null) {
                    a2.changePlaylist(boundPlaylist);
                }
            }

            Audio52299.loadPlaybackOptions();
            // The pending action runs only after the playlist sync and is cleared right after, so
            // it fires once.
            if (activity.pendingServiceAction) {
                activity.handlePendingAction();
                activity.clearPendingAction();
            }
        }

        activity.afterServiceConnected();
    }

    /**
     * Invoked upon disconnect
     * @param className component name
     */
    public final void onServiceDisconnected(ComponentName className) {
        // Only the flag is cleared; audioService keeps its last reference.
        activity.serviceBound = false;
    }
}

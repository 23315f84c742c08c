/*
 * On connecting to the playback service, stores the service, refreshes the controls and playback
 * state, and reconciles the two playlists. A matching non-empty service playlist replaces the
 * activity's own, while a missing or empty one is filled from the activity. A pending restore then
 * reloads the queue and starts playback, and onServiceReady always runs last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection16 implements ServiceConnection {
    final AudioPlayerActivity activity;

    PlaybackServiceConnection16(AudioPlayerActivity audioActivity) {
        activity = audioActivity;
    }

    public final void onServiceConnected(ComponentName className, IBinder service) {
        activity.service = (AudioService) ((ServiceBinder) service).getService();
        activity.serviceBound = true;
        activity.updateControls();
        AudioPlayerActivity.syncPlaybackState();
        PlaybackState state = activity.service.getState();
        if (state == PlaybackState.Paused) {
            AudioPlayerActivity.showPausedState(activity);
        }
        if (activity.playlist != null && activity.service != null) {
            Playlist servicePlaylist = activity.service.getPlaylist();
            if (servicePlaylist != null && servicePlaylist.size() != 0) {
                // The service's playlist object is adopted so both sides share one instance. A
                // non-empty service playlist that does not match is left as is, and the activity
                // keeps its own list.
                if (activity.playlist.matches(servicePlaylist)) {
                    activity.playlist = servicePlaylist;
                    activity.service.refreshPlaylist();
                    activity.service.setCurrentIndex(activity.getCurrentIndex());
                    activity.getCurrentIndex();
                    PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                    if (adapter != null) {
                        adapter.setPlaylist(servicePlaylist);
                    }
                }
            } else {
                activity.service.setPlaylist(activity.playlist);
                activity.service.refreshPlaylist();
                activity.service.setCurrentIndex(activity.getCurrentIndex());
            }
            activity.getCurrentIndex();
            // The restore sits inside the playlist check, so it runs only when the activity has a
            // playlist.
            if (activity.restorePending) {
                AudioPlayerActivity.restoreQueue(activity);
                AudioPlayerActivity.startPlayback(activity);
            }
        }
        AudioPlayerActivity.onServiceReady(activity);
    }

    public final void onServiceDisconnected(ComponentName className) {
        activity.serviceBound = false;
    }
}

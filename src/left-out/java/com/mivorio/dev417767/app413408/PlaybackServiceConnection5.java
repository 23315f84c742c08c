package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Binds the activity to the playback service: attaches the service, refreshes
// controls, and syncs the activity's playlist with the service playlist if needed.
final class PlaybackServiceConnection5 implements ServiceConnection {

    final Audio52129 activity;

    PlaybackServiceConnection5(Audio52129 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceBinder serviceBinder = (ServiceBinder) binder;
        activity.audioService = (AudioService) serviceBinder.getService();
        activity.bindingActive = true;
        activity.updateSeekBar();
        Audio52129.initViews();

        // A paused service is shown as paused right away, before the playlist is reconciled.
        if (activity.audioService.getPlaybackState() == PlaybackState.Paused) {
            Audio52129.showPausedState(activity);
        }

        if (activity.playlist != null && activity.audioService != null) {
            Playlist servicePlaylist = activity.audioService.getPlaylist();

            // A null or empty service playlist is replaced by ours; otherwise the service's
            // playlist wins when it is this same playlist, and another one is left alone.
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                // Service has no playlist yet: hand it ours
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.prepare();
                activity.audioService.setCurrentIndex(Audio52129.getPlaylistIndex());
            } else if (activity.playlist.isSamePlaylist(servicePlaylist)) {
                // Take the service's playlist and update the list adapter
                activity.playlist = servicePlaylist;
                activity.audioService.prepare();
                activity.audioService.setCurrentIndex(Audio52129.getPlaylistIndex());
                Audio52129.getPlaylistIndex();

                PlaylistAdapter listAdapter = (PlaylistAdapter) activity.getListAdapter();
                if (listAdapter != null) {
                    listAdapter.setPlaylist(servicePlaylist);
                }
            }

            Audio52129.getPlaylistIndex();
            // Saved state and cache are only restored when needsSync is set and a playlist exists.
            if (activity.needsSync) {
                Audio52129.restoreState(activity);
                Audio52129.restoreCache(activity);
            }
        }

        Audio52129.updateControls(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared; audioService keeps its last reference.
        activity.bindingActive = false;
    }
}

package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Binds the activity to the playback service: attaches the service, refreshes
// controls, and syncs the activity's playlist with the service playlist if needed.
final class PlaybackServiceConnectionAlt implements ServiceConnection {

    final Audio52130 activity;

    PlaybackServiceConnectionAlt(Audio52130 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceBinder serviceBinder = (ServiceBinder) binder;
        activity.audioService = (AudioService) serviceBinder.getService();
        activity.bindingActive = true;
        activity.updateSeekBar();
        activity.updateModeIndicators();

        // A paused service is shown as paused right away, before the playlist is reconciled.
        if (activity.audioService.getPlaybackState() == PlaybackState.Paused) {
            activity.startProgressBlink();
        }

        if (activity.playlist != null && activity.audioService != null) {
            Playlist servicePlaylist = activity.audioService.getPlaylist();

            // A null or empty service playlist is replaced by ours; otherwise the service's
            // playlist wins when it is this screen's playlist, the same or another version; another
            // screen's playlist is left alone.
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                // Service has no playlist yet: hand it ours
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.setLoggingEnabled(Audio52130.isLoggingEnabled());
            } else if (activity.playlist.getId().equals(servicePlaylist.getId())) {
                // Take the service's playlist and update the list adapter
                activity.playlist = servicePlaylist;
                activity.audioService.syncPlaylist();
                activity.audioService.setLoggingEnabled(Audio52130.isLoggingEnabled());
                Audio52130.isLoggingEnabled();

                PlaylistAdapter listAdapter = (PlaylistAdapter) activity.getListAdapter();
                if (listAdapter != null) {
                    listAdapter.setPlaylist(servicePlaylist);
                }
            }

            Audio52130.isLoggingEnabled();
            // Saved state and cache are only restored when needsSync is set and a playlist exists.
            if (activity.needsSync) {
                activity.refreshList(activity.getListView());
                activity.refreshCacheStates();
            }
        }

        activity.updatePlayPauseButtons(activity.audioService.isPlaying());
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared; audioService keeps its last reference.
        activity.bindingActive = false;
    }
}

/*
 * Connects the activity to the audio service and reconciles their playlists once the link is up.
 * On connect it stores the service, marks it bound and refreshes the screen. It then either adopts
 * the service's playlist or hands its own playlist to the service, and restores saved state when
 * asked to. On disconnect only serviceBound is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Service connection for the audio service.
 */
final class AudioServiceConnection8 implements ServiceConnection {
    final Audio52165 activity;
    
    AudioServiceConnection8(final Audio52165 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // The binder must be a ServiceBinder wrapping an AudioService, or this cast throws
        // ClassCastException.
        activity.audioService = (AudioService) ((ServiceBinder) service).getService();
        activity.serviceBound = true;
        activity.refreshBindings();
        Audio52165.refreshUi();

        // Handle paused state
        if (activity.audioService.getState() == PlaybackState.Paused) {
            Audio52165.handlePaused(activity);
        }

        // With no activity playlist there is nothing to reconcile, so only the controls are
        // refreshed.
        if (activity.playlist == null || activity.audioService == null) {
            Audio52165.refreshControls(activity);
            return;
        }

        final Playlist servicePlaylist = activity.audioService.getPlaylist();
        // A non-empty service playlist wins when it is this same playlist: the activity adopts it
        // and the adapter is repointed; another one is left alone.
        if (servicePlaylist != null && servicePlaylist.size() != 0) {
            if (activity.playlist.isSamePlaylist(servicePlaylist)) {
                activity.playlist = servicePlaylist;
                activity.audioService.reload();
                activity.audioService.setSelectedIndex(Audio52165.getSelectedIndex());
                Audio52165.getSelectedIndex();

                final PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                if (adapter != null) {
                    adapter.setPlaylist(servicePlaylist);
                }
            }
        } else {
            // An absent or empty service playlist is replaced by the activity's playlist, which is
            // reloaded and set to the activity's selected index.
            activity.audioService.setPlaylist(activity.playlist);
            activity.audioService.reload();
            activity.audioService.setSelectedIndex(Audio52165.getSelectedIndex());
        }

        Audio52165.getSelectedIndex();

        // Playback state is restored before cache state, and only when restoreOnConnect is set.
        if (activity.restoreOnConnect) {
            Audio52165.restorePlaybackState(activity);
            Audio52165.restoreCacheState(activity);
        }

        Audio52165.refreshControls(activity);
    }
    
    @Override
    public void onServiceDisconnected(final ComponentName name) {
        activity.serviceBound = false;
    }
}

/*
 * Links the activity to the player service and reconciles the two playlists on connect. The
 * service is stored and marked bound, the seek bar is updated, and the playlist is handed over or
 * adopted. A pending sync then plays track 0, and the shuffle and repeat indicators are refreshed.
 * On disconnect only the bound flag is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection7 implements ServiceConnection {

    PlayerServiceConnection7(Audio52162 activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName comp, IBinder service) {
        activity.audioService = (AudioService) ((ServiceBinder) service).getService();
        activity.serviceBound = true;
        activity.updateSeekBar();
        // Only a Paused playback state starts progressController here.
        if (activity.audioService.getPlaybackState() == PlaybackState.Paused)
            activity.progressController.start();
        if (activity.playlist != null && activity.audioService != null) {
            Playlist svcPlaylist = activity.audioService.getPlaylist();
            // A service with no playlist or with 0 tracks takes the activity's playlist and is
            // synced.
            if (svcPlaylist == null || svcPlaylist.size() == 0) {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.setLoggingEnabled(Audio52162.isLoggingEnabled());
            } else
            if (activity.playlist.isSamePlaylist(svcPlaylist)) {
                activity.playlist = svcPlaylist;
                activity.audioService.syncPlaylist();
                activity.audioService.setLoggingEnabled(Audio52162.isLoggingEnabled());
                PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                if (adapter != null)
                    adapter.setPlaylist(svcPlaylist);
            }
            // A pending sync starts track 0 once the service is available, then the flag is cleared.
            if (activity.needsSync) {
                activity.playTrack(0);
                activity.needsSync = false;
            }
        }
        // The indicators are refreshed on every connect, even when the activity has no playlist.
        activity.updateShuffleIndicator(activity.getPlaylistMode());
        activity.updateRepeatIndicator(activity.getRepeatMode());
    }

    public void onServiceDisconnected(ComponentName comp) {
        activity.serviceBound = false;
    }

    private final Audio52162 activity;
}

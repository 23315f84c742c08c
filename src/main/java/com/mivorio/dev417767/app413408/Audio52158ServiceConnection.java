/*
 * Hooks the owner up to the playback service and reconciles playlists on connect. The service gets
 * the owner's playlist if its own is missing or empty; if both are the same playlist, the owner
 * and its adapter switch to the service's instance; otherwise the service keeps its own. A pending
 * list refresh then starts the first track, and mode indicators update on every connect.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio52158ServiceConnection implements ServiceConnection {
    final Audio52158 owner;

    Audio52158ServiceConnection(Audio52158 context) {
        owner = context;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        owner.audioService = (AudioService) ((ServiceBinder) service).getService();
        owner.serviceConnected = true;
        owner.updateSeekBar();
        Audio52158.shouldLogPosition();
        // A paused player restarts the blink on reconnect.
        if (owner.audioService.getPlaybackState() == PlaybackState.Paused)
            Audio52158.startBlinking(owner);
        if (owner.playlist != null && owner.audioService != null) {
            Playlist svcPlaylist = owner.audioService.getPlaylist();
            if (svcPlaylist == null || svcPlaylist.size() == 0) {
                owner.audioService.setPlaylist(owner.playlist);
                owner.audioService.syncPlaylist();
                owner.audioService.setLoggingEnabled(Audio52158.shouldRefreshCache());
            } else if (owner.playlist.isSamePlaylist(svcPlaylist)) {
                // Sharing the service's object keeps the list and the player on one playlist.
                owner.playlist = svcPlaylist;
                owner.audioService.syncPlaylist();
                owner.audioService.setLoggingEnabled(Audio52158.shouldRefreshCache());
                Audio52158.shouldRefreshCache();
                PlaylistAdapter adapter = (PlaylistAdapter) owner.getListAdapter();
                if (adapter != null)
                    adapter.setPlaylist(svcPlaylist);
            }
            Audio52158.shouldRefreshCache();
            if (owner.pendingListRefresh) {
                Audio52158.playFirstTrack(owner);
                // Cleared after playing, so each refresh request starts the first track once.
                Audio52158.clearPendingListRefresh(owner);
            }
        }
        Audio52158.updateModeIndicators(owner);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Only serviceConnected changes here.
        owner.serviceConnected = false;
    }
}

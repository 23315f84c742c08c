/*
 * On binding to the audio player service, it stores the service, marks it bound, refreshes the UI
 * and then reconciles the service's playlist with the activity's own before updating the controls.
 * A missing or empty service playlist is replaced by the activity's; a matching one replaces the
 * activity's playlist and adapter data so both share one object; any other playlist is left
 * untouched. Pending settings and the queue are restored only after that step. Disconnect only
 * clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection36 implements ServiceConnection {

    final Audio52110 player;

    PlayerServiceConnection36(Audio52110 playeractivity) {
        player = playeractivity;
    }

    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        player.playerService = (AudioService)((ServiceBinder)ibinder).getService();
        player.playerBound = true;
        player.onPlayerBound();
        Audio52110.refreshUi();
        if (player.playerService.getState() == PlaybackState.Paused)
            Audio52110.handlePaused(player);
        if (player.playlist != null && player.playerService != null) {
            Playlist servicePlaylist = player.playerService.getPlaylist();
            // An empty or missing service playlist gets this activity's playlist and syncs to it;
            // playback is not started.
            if (servicePlaylist == null || servicePlaylist.size() == 0) {
                player.playerService.setPlaylist(player.playlist);
                player.playerService.syncPlaylist();
                player.playerService.setSource(Audio52110.getPlaylistKey());
            } else if (player.playlist.isSamePlaylist(servicePlaylist)) {
                // Adopting the service's instance means later changes on either side go through
                // the same Playlist object.
                player.playlist = servicePlaylist;
                player.playerService.syncPlaylist();
                player.playerService.setSource(Audio52110.getPlaylistKey());
                Audio52110.getPlaylistKey();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)player.getListAdapter();
                if (playlistadapter != null)
                    playlistadapter.setPlaylist(servicePlaylist);
            }
            Audio52110.getPlaylistKey();
            // restorePending is honoured only here, once the playlist question is settled.
            if (player.restorePending) {
                Audio52110.restoreSettings(player);
                Audio52110.restoreQueue(player);
            }
        }
        Audio52110.updateControls(player);
    }

    public final void onServiceDisconnected(ComponentName componentname) {
        player.playerBound = false;
    }
}

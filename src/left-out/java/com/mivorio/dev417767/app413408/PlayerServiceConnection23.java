/*
 * Connects an Audio52321 to the audio service. On connect it stores the service, refreshes player
 * state and reconciles playlists. An empty service playlist receives the player's own; a service
 * playlist from the same source replaces the player's and is pushed to the list adapter. Then a
 * pending auto start is handled, and access$6700 runs on every connect. On disconnect only the
 * bound flag changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection23 implements ServiceConnection {

    final Audio52321 player;

    PlayerServiceConnection23(Audio52321 audio) {
        player = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        player.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        player.serviceBound = true;
        player.updatePlayerState();
        Audio52321 audio = player;
        Audio52321.access$3900();
        // access$6400 runs only when the service reports Paused.
        if (player.audioService.getState() == PlaybackState.Paused) {
            Audio52321.access$6400(player);
        }
        if (player.playlist != null && player.audioService != null) {
            Playlist playlist = player.audioService.getPlaylist();
            // A null or zero-size service playlist counts as empty, so the player's playlist is
            // handed to the service.
            if (playlist == null || playlist.size() == 0) {
                player.audioService.setPlaylist(player.playlist);
                player.audioService.refreshPlaylist();
                AudioService audioservice1 = player.audioService;
                Audio52321 audio1 = player;
                audioservice1.setOptions(Audio52321.access$4600());
            } else if (player.playlist.hasSameSource(playlist)) {
                // The player adopts the service's instance, so both hold the same Playlist object.
                player.playlist = playlist;
                player.audioService.refreshPlaylist();
                AudioService audioservice = player.audioService;
                Audio52321 audio2 = player;
                audioservice.setOptions(Audio52321.access$4600());
                Audio52321 audio3 = player;
                Audio52321.access$4600();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)player.getListAdapter();
                if (playlistadapter != null)
                    playlistadapter.setPlaylist(playlist);
            }
            Audio52321 audio4 = player;
            Audio52321.access$4600();
            // This is checked on every connect where the player has a playlist, whichever branch
            // ran above.
            if (player.pendingAutoStart) {
                Audio52321.access$7200(player);
                Audio52321.access$7300(player);
            }
        }
        Audio52321.access$6700(player);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        // audioService keeps its reference; only this flag shows that the link is gone.
        player.serviceBound = false;
    }

}

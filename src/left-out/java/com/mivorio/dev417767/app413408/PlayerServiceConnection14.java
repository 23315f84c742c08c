/*
 * Connects Audio52332 to the player service and settles which playlist both sides use. On connect,
 * it stores the service and refreshes the player state. If the service already holds a non-empty
 * playlist from the same source, the screen adopts that instance and hands it to the list adapter.
 * If the service holds no playlist, it receives the screen's playlist. A disconnect only clears
 * the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection14 implements ServiceConnection {
    final Audio52332 owner;

    PlayerServiceConnection14(Audio52332 audio52332) {
        super();
        owner = audio52332;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        owner.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        owner.audioServiceBound = true;
        owner.refreshPlayerState();
        Audio52332.access$3900();
        // A paused player also triggers access$6400.
        if(owner.audioService.getState() == PlaybackState.Paused)
            Audio52332.access$6400(owner);
        if(owner.playlist != null && owner.audioService != null) {
            Playlist playlist = owner.audioService.getPlaylist();
            if(playlist != null && playlist.size() != 0) {
                // A non-empty service playlist from another source is left in place, and the
                // screen keeps its own.
                if(owner.playlist.isSameSource(playlist)) {
                    // Taking the service's instance makes the screen and the player share one
                    // playlist object.
                    owner.playlist = playlist;
                    owner.audioService.preparePlaylist();
                    owner.audioService.setPlaybackOption(Audio52332.access$4600());
                    Audio52332.access$4600();
                    PlaylistAdapter playlistadapter = (PlaylistAdapter)owner.getListAdapter();
                    if(playlistadapter != null)
                        playlistadapter.setPlaylist(playlist);
                }
            } else {
                owner.audioService.setPlaylist(owner.playlist);
                owner.audioService.preparePlaylist();
                owner.audioService.setPlaybackOption(Audio52332.access$4600());
            }
            Audio52332.access$4600();
            // The two refresh calls run only when the owner asked for a refresh on connect and a
            // playlist was present.
            if(owner.refreshOnConnect) {
                Audio52332.access$7200(owner);
                Audio52332.access$7300(owner);
            }
        }
        // This runs on every connect, even without a playlist.
        Audio52332.access$6700(owner);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        owner.audioServiceBound = false;
    }
}

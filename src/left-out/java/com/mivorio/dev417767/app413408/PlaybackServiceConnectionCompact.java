/*
 * Connects Audio52318 to the playback service. On connect it stores the service, sets playerBound
 * and calls onPlayerBound, then reconciles playlists. A service with no playlist, or an empty one,
 * receives the activity's playlist. Otherwise the activity takes the service's playlist if
 * canBeReplacedBy allows. A pending resume then restores playback and selection before refreshUi.
 * Disconnect clears only playerBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnectionCompact implements ServiceConnection {

    final Audio52318 activity;

    PlaybackServiceConnectionCompact(Audio52318 audio52318) {
        activity = audio52318;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        activity.playerService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.playerBound = true;
        activity.onPlayerBound();
        Audio52318.refreshControls();
        // A paused service is reported to the activity before the playlists are compared.
        if(activity.playerService.getState() == PlaybackState.Paused)
            Audio52318.onPausedState(activity);
        if(activity.currentPlaylist != null && activity.playerService != null) {
            Playlist playlist = activity.playerService.getPlaylist();
            // A null or empty service playlist is replaced by the activity's, then prepared and
            // set to the activity's current track.
            if(playlist == null || playlist.size() == 0) {
                activity.playerService.setPlaylist(activity.currentPlaylist);
                activity.playerService.preparePlaylist();
                activity.playerService.setCurrentTrack(Audio52318.currentTrack());
            } else
            if(activity.currentPlaylist.canBeReplacedBy(playlist)) {
                // The activity switches to the service's playlist object and the adapter follows,
                // so both views share the same list.
                activity.currentPlaylist = playlist;
                activity.playerService.preparePlaylist();
                activity.playerService.setCurrentTrack(Audio52318.currentTrack());
                Audio52318.currentTrack();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                if(playlistadapter != null)
                    playlistadapter.setPlaylist(playlist);
            }
            Audio52318.currentTrack();
            // Playback and selection are restored only after reconciliation, against the playlist
            // the activity now holds.
            if(activity.resumePending) {
                Audio52318.restorePlayback(activity);
                Audio52318.restoreSelection(activity);
            }
        }
        Audio52318.refreshUi(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname) {
        activity.playerBound = false;
    }
}

/*
 * Receives the playback service binding for an Audio52132 screen. On connect it stores the service
 * and refreshes the seek bar and status. It then restores a paused display and reconciles the
 * screen's playlist with the player's, restoring the saved list position and player state when
 * needsRestore is set. finishConnecting runs at the end of every connect. Disconnect only clears
 * isBound, so audioService keeps its last reference.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection6
    implements ServiceConnection
{

    PlaybackServiceConnection6(Audio52132 audio)
    {
        activity = audio;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
        activity.isBound = true;
        activity.updateSeekBar();
        Audio52132.refreshStatus();
        // A paused player gets its paused display restored right away, before the playlist is
        // reconciled.
        if(activity.audioService.getPlaybackState() == PlaybackState.Paused)
            Audio52132.restorePausedState(activity);
        // audioService was just set and has already been used above, so in practice only a missing
        // local playlist skips this block.
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // An empty player takes this screen's playlist; otherwise a matching player playlist
            // replaces the local one and the adapter.
            if(playlist == null || playlist.size() == 0)
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refreshPlaylist();
                activity.audioService.setPlaylistPath(Audio52132.getPlaylistFileName());
            } else
            if(!activity.playlist.isDifferentFrom(playlist))
            {
                // Adopting the player's object leaves the screen, the player and the adapter
                // sharing one playlist instance.
                activity.playlist = playlist;
                activity.audioService.refreshPlaylist();
                activity.audioService.setPlaylistPath(Audio52132.getPlaylistFileName());
                Audio52132.getPlaylistFileName();
                PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
                if(playlistadapter != null)
                    playlistadapter.setPlaylist(playlist);
            }
            Audio52132.getPlaylistFileName();
            // The restore runs only after the playlist is settled, so saved positions apply to the
            // final list.
            if(activity.needsRestore)
            {
                Audio52132.restoreListPosition(activity);
                Audio52132.restorePlayerState(activity);
            }
        }
        Audio52132.finishConnecting(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        activity.isBound = false;
    }

    final Audio52132 activity;
}

/*
 * Handles binding to the playback service for an Audio52106 owner. On connect it stores the
 * service and then reconciles playlists. A non-empty service playlist replaces the owner's when
 * isReplaceableBy allows it, and is also pushed into the list adapter. An empty or missing service
 * playlist is given the owner's playlist instead. An action deferred through
 * actionPendingOnConnect runs after that, and access$6700 always runs last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection39 implements ServiceConnection
{
    final Audio52106 owner;

    public final void onServiceConnected(ComponentName componentName, IBinder binder)
    {
        owner.audioService = (AudioService)((ServiceBinder)binder).getService();
        owner.audioServiceBound = true;
        owner.onAudioServiceBound();
        Audio52106.access$3900();
        if(owner.audioService.getState() == PlaybackState.Paused)
            Audio52106.access$6400(owner);
        if(owner.playlist != null && owner.audioService != null)
        {
            Playlist playlist = owner.audioService.getPlaylist();
            if(playlist != null && playlist.size() != 0)
            {
                // When the owner's playlist is not replaceable, neither side changes and the
                // service keeps its own playlist.
                if(owner.playlist.isReplaceableBy(playlist))
                {
                    owner.playlist = playlist;
                    owner.audioService.preparePlaylist();
                    owner.audioService.setSource(Audio52106.access$4600());
                    Audio52106.access$4600();
                    PlaylistAdapter playlistAdapter = (PlaylistAdapter)owner.getListAdapter();
                    if(playlistAdapter != null)
                        playlistAdapter.setPlaylist(playlist);
                }
            } else
            {
                // Example: a service with zero items receives the owner's playlist, prepares it
                // and gets its source from access$4600.
                owner.audioService.setPlaylist(owner.playlist);
                owner.audioService.preparePlaylist();
                owner.audioService.setSource(Audio52106.access$4600());
            }
            Audio52106.access$4600();
            if(owner.actionPendingOnConnect)
            {
                Audio52106.access$7200(owner);
                Audio52106.access$7300(owner);
            }
        }
        Audio52106.access$6700(owner);
    }

    public final void onServiceDisconnected(ComponentName componentName)
    {
        // Only the flag is cleared here; audioService keeps its last reference.
        owner.audioServiceBound = false;
    }

    PlaybackServiceConnection39(Audio52106 audio52106)
    {
        owner = audio52106;
    }
}

/*
 * Handles binding to the playback service. On connect it stores the service, marks it bound and
 * lets the activity react, then reconciles playlists: if the service already holds a non-empty
 * playlist from the same source, the activity adopts that instance; if the service holds none, the
 * activity hands over its own. It then starts the external server when enabled and refreshes the
 * now-playing view. On disconnect only the bound flag is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection9
    implements ServiceConnection
{

    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        activity.audioService = (AudioService)((ServiceBinder)service).getService();
        activity.audioServiceBound = true;
        activity.onPlaybackServiceBound();
        Audio52148.getLogTag();
        // A service that is already paused gets the play/pause button redrawn to match.
        if(activity.audioService.getPlaybackState() == PlaybackState.Paused)
            activity.updatePlaypauseButton();
        if(activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            if(playlist != null && playlist.size() != 0)
            {
                // A non-empty service playlist from a different source is left untouched on both
                // sides.
                if(activity.playlist.hasSameSource(playlist))
                {
                    activity.playlist = playlist;
                    activity.audioService.refreshPlaylist();
                    activity.audioService.setResourceId(Audio52148.getResourceId());
                    Audio52148.getResourceId();
                    PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                    if(adapter != null)
                        adapter.setPlaylist(playlist);
                }
            } else
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.refreshPlaylist();
                activity.audioService.setResourceId(Audio52148.getResourceId());
            }
            Audio52148.getResourceId();
            if(activity.useExternalServer)
            {
                activity.prepareExternalServer();
                activity.initExternalServer();
            }
        }
        activity.updateCurrentlyPlayingView();
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        activity.audioServiceBound = false;
    }

    final Audio52148 activity;

    PlaybackServiceConnection9(Audio52148 audio52148)
    {
        activity = audio52148;
    }
}
